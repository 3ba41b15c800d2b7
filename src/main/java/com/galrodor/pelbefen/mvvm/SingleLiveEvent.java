package com.galrodor.pelbefen.mvvm;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This LiveData only calls the observer if there's an
 * explicit call to setValue() or emitEmpty().
 * <p>
 * Note that only one observer is going to be notified of changes.
 *
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private static final String TAG = "SingleLiveEvent";

  /**
   * True only between setValue and the first wrapped observer that takes the value.
   */
  private final AtomicBoolean pending = new AtomicBoolean(false);

  @MainThread
  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {

    // All wrapped observers share one pending flag, so only the first to run receives each value.
    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
    }

    // Observe the internal MutableLiveData
    super.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(@Nullable T t) {
        if (pending.compareAndSet(true, false)) {
          observer.onChanged(t);
        }
      }
    });
  }

  @MainThread
  @Override
  public void setValue(@Nullable T t) {
    // Set before super.setValue, because setValue notifies active observers before it returns.
    pending.set(true);
    super.setValue(t);
  }

  /**
   * Emits a null value.
   */
  @MainThread
  public void emitEmpty() {
    // Observers through observeNonNull never see this value.
    setValue(null);
  }
}
