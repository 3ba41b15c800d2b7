/*
 * Stores the navigator weakly when attachView is called; initialize does nothing, and nothing here
 * reads the navigator.
 */
package com.galrodor.pelbefen.biz.main;

import com.galrodor.pelbefen.mvvm.BaseViewModel;

import java.lang.ref.WeakReference;

/**
 * View model of {@link MainActivity} and {@link MainFragment}.
 */
public class MainViewModel extends BaseViewModel<MainNavigator> {

    private WeakReference<MainNavigator> navigator;

    @Override
    public void initialize() {
    }

    @Override
    public void attachView(MainNavigator view) {
        navigator = new WeakReference<>(view);
    }
}
