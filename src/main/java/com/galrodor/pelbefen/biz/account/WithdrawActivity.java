/*
 * Withdraw screen that hosts a new WithdrawFragment and WithdrawViewModel through BaseMVVMActivity
 * and closes itself when a BusEvent of type 6 is posted on the default EventBus.
 */
package com.galrodor.pelbefen.biz.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawActivity extends BaseMVVMActivity {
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the posting thread because no threadMode is set; other event types are ignored.
     */
    @Subscribe
    public void onEvnet(BusEvent event) {
        switch (event.getType()) {
            case 6:
                finish();
                break;
        }
    }

    @NonNull
    protected WithdrawFragment findOrCreateFragment() {
        // A new fragment is created on every call.
        return WithdrawFragment.newInstance();
    }

    @NonNull
    protected WithdrawViewModel findOrCreateViewModel() {
        return new WithdrawViewModel();
    }
}
