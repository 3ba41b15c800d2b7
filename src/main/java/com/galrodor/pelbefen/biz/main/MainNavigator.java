/*
 * Navigation actions MainFragment provides: finish the host, open a URL, open auto-invest.
 */
package com.galrodor.pelbefen.biz.main;

import com.galrodor.pelbefen.mvvm.MvvmView;

public interface MainNavigator extends MvvmView {
    void finishActivity();

    void openUrl(String url);

    void openAutoInvest();
}
