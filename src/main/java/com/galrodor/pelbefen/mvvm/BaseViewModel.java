/*
 * Base view model exposing bindable title, loading and error state, plus empty lifecycle hooks
 * that subclasses override and that run on the matching events once the model is registered as a
 * lifecycle observer.
 */
package com.galrodor.pelbefen.mvvm;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.support.annotation.StringRes;

import com.galrodor.pelbefen.util.ResourceUtils;

public abstract class BaseViewModel<N extends MvvmView> extends BaseObservable implements IViewModel<N> {
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<Boolean> loading = new ObservableField<>(false);
    public final ObservableField<Boolean> errorVisible = new ObservableField<>(false);
    /**
     * 当前错误信息
     */
    public String errorMessage;

    public void showErrorRes(@StringRes int resId) {
        showError(ResourceUtils.getString(resId));
    }

    public void showError(String message) {
        // The message is stored before the flag flips, so listeners such as
        // ErrorVisibilityCallback read the new text when notified.
        this.errorMessage = message;
        // set() notifies only when the value changes, so a second showError while the error is
        // already visible updates errorMessage without notifying anyone.
        errorVisible.set(true);
    }

    public void hideError() {
        errorVisible.set(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
    }
}
