/*
 * Hosts the login screen with its header hidden and wires it to a new LoginViewModel and
 * LoginFragment. It registers with the default EventBus in onCreate() and unregisters in
 * onDestroy(), and a BusEvent of type 1 closes it on the main thread. Its AccountStepView methods
 * serve as navigation: showProgress() opens registration with a slide-in, hideProgress() opens
 * forgot-password, and finish() plays a slide-out.
 */
package com.galrodor.pelbefen.biz.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

public class LoginActivity extends BaseMVVMActivity implements AccountStepView {

    @NonNull
    @Override
    protected IViewModel createViewModel() {
        return findOrCreateViewModel();
    }

    @NonNull
    @Override
    protected BaseFragment createFragment() {
        return findOrCreateFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            // Event types other than 1 are ignored.
            case 1:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate(); without it EventBus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    protected LoginFragment findOrCreateFragment() {
        return LoginFragment.newInstance();
    }

    @NonNull
    protected LoginViewModel findOrCreateViewModel() {
        return new LoginViewModel();
    }

    @Override
    public void showProgress() {
        // 注册
        startActivity(new Intent(this, RegisterActivity.class));
        overridePendingTransition(R.anim.activity_in_from_down, 0);
    }

    @Override
    public void hideProgress() {
        // 忘记密码
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this exit animation replaces the default one for
        // this close.
        overridePendingTransition(0, R.anim.activity_out_to_up);
    }
}
