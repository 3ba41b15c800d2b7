/*
 * Hosts MainFragment with MainViewModel and picks the tab from an int extra. On first creation the
 * extra builds the fragment. On a later intent it is posted on EventBus as a BusEvent of type 4
 * carrying the index.
 */
package com.galrodor.pelbefen.biz.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面，承载{@link MainFragment}。Extra "com.galrodor.pelbefen.index" chooses the tab, also when
 * the activity is already running (singleTask).
 */
public class MainActivity extends BaseMVVMActivity<MainViewModel, MainFragment> {

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The fragment acts as the view model's navigator.
        viewModel.attachView(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent and its old extras.
        setIntent(intent);
        // Nothing is posted when the extra is absent; a non-int value falls back to the home tab.
        if (intent.hasExtra("com.galrodor.pelbefen.index")) {
            EventBus.getDefault().post(new BusEvent(4, intent.getIntExtra("com.galrodor.pelbefen.index", MainFragment.INDEX_HOME)));
        }
    }

    @NonNull
    @Override
    protected MainViewModel createViewModel() {
        return new MainViewModel();
    }

    @NonNull
    @Override
    protected MainFragment createFragment() {
        // With no extra, the screen starts on the home tab.
        return MainFragment.newInstance(getIntent().getIntExtra("com.galrodor.pelbefen.index", MainFragment.INDEX_HOME));
    }
}
