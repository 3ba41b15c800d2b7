/*
 * View contract for a step that can show progress, hide it and close.
 */
package com.galrodor.pelbefen.biz.account;

import com.galrodor.pelbefen.mvvm.MvvmView;

interface AccountStepView extends MvvmView {
    void showProgress();

    void finish();

    void hideProgress();
}
