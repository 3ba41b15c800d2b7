/*
 * View contract for a page that can show progress and close itself.
 */
package com.galrodor.pelbefen.biz.account;

import com.galrodor.pelbefen.mvvm.MvvmView;

interface AccountPageView extends MvvmView {
    void showProgress();

    void finish();
}
