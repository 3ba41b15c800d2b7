/*
 * Adds an observe variant to SingleLiveEvent that drops null values, so the consumer receives only
 * non-null ones.
 */
package com.galrodor.pelbefen.mvvm;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 只允许非null数据的LiveEvent
 *
 */

public class NonNullLiveEvent<T> extends SingleLiveEvent<T> {

  public void observeNonNull(LifecycleOwner owner, ValueConsumer<T> consumer) {
    super.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(@Nullable T data) {
        // A null from emitEmpty still uses up the pending flag in SingleLiveEvent, so it is
        // dropped here, not delivered later.
        if (data != null) {
          consumer.accept(data);
        }
      }
    });
  }

  public interface ValueConsumer<T> {

    void accept(@NonNull T value);
  }
}
