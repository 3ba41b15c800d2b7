package com.galrodor.pelbefen.biz.main;

import com.galrodor.pelbefen.mvvm.MvvmView;

/**
 * Screens the "me" tab opens; implemented by MeFragment.
 */
public interface MeView extends MvvmView {
    void openNotifications();

    void openTopUp();

    void openWithdraw();

    void openCoupons();

    void openSettings();

    void showTips();

    void openInvestRecords();

    void openTransactions();

    void openAutoInvest();
}
