/*
 * Hosts the registration screen with its header hidden, using a new RegisterViewModel and
 * RegisterFragment. finish() plays an upward slide-out animation. showProgress(), reached through
 * AccountPageView, opens MainActivity with an index extra of 2.
 */
package com.galrodor.pelbefen.biz.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

public class RegisterActivity extends BaseMVVMActivity implements AccountPageView {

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
    }

    @NonNull
    protected RegisterFragment findOrCreateFragment() {
        return RegisterFragment.newInstance();
    }

    @NonNull
    protected RegisterViewModel findOrCreateViewModel() {
        return new RegisterViewModel();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this exit animation replaces the default one.
        overridePendingTransition(0, R.anim.activity_out_to_up);
    }

    @Override
    public void showProgress() {
        // open the main page with index 2
        final Intent intent = new Intent(this, MainActivity.class);
        // The extra is stored under a plain string key, so the receiving screen must read exactly
        // this key.
        intent.putExtra("com.galrodor.pelbefen.index", 2);
        startActivity(intent);
    }
}
