/*
 * Activity for the message center. Its createViewModel and createFragment overrides delegate to
 * two helpers. Each helper returns a new NotificationViewModel or NotificationFragment and never
 * looks up an existing instance.
 */
package com.galrodor.pelbefen.biz.notification;

import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

/**
 * 消息中心
 */
public class NotificationActivity extends BaseMVVMActivity {

    @Override
    @NonNull
    protected IViewModel createViewModel() {
        return findOrCreateViewModel();
    }

    @Override
    @NonNull
    protected BaseFragment createFragment() {
        return findOrCreateFragment();
    }

    @NonNull
    protected NotificationFragment findOrCreateFragment() {
        return NotificationFragment.newInstance();
    }

    @NonNull
    protected NotificationViewModel findOrCreateViewModel() {
        return new NotificationViewModel();
    }
}
