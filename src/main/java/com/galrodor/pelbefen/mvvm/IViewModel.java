/*
 * Contract for a view model: it can be initialized and attached to its view, and is also a
 * lifecycle observer.
 */
package com.galrodor.pelbefen.mvvm;

import android.arch.lifecycle.LifecycleObserver;

public interface IViewModel<N extends MvvmView>
        extends LifecycleObserver {

    void initialize();

    void attachView(N mvvmView);

}
