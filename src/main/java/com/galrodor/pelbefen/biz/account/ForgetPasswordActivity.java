/*
 * Sets up the forgot-password screen by giving the base activity a new ForgetPasswordViewModel and
 * a new ForgetPasswordFragment. Despite their names, the findOrCreate methods always construct
 * fresh instances, and subclasses may override them to supply others.
 */
package com.galrodor.pelbefen.biz.account;

import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

public class ForgetPasswordActivity extends BaseMVVMActivity implements AccountView {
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

    @NonNull
    protected ForgetPasswordFragment findOrCreateFragment() {
        return ForgetPasswordFragment.newInstance();
    }

    @NonNull
    protected ForgetPasswordViewModel findOrCreateViewModel() {
        return new ForgetPasswordViewModel();
    }
}
