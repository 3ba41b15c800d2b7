/*
 * Hosts the borrower list for one investment batch. The batch number comes from the launching
 * intent and is handed to a new BorrowerListViewModel. A tapped row reaches showMessage, which
 * opens that item's page in a web view.
 */
package com.galrodor.pelbefen.biz.invest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.ui.UiHelper;

/**
 * 借款人列表
 */
public class BorrowerListActivity extends BaseMVVMActivity implements InvestMessageView{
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
    protected BorrowerListFragment findOrCreateFragment(){
        return BorrowerListFragment.newInstance();
    }

    @NonNull
    protected BorrowerListViewModel findOrCreateViewModel(){
        Intent i = getIntent();
        String batchNo = i.getStringExtra("com.galrodor.pelbefen.invest_batch_no");
        return new BorrowerListViewModel(batchNo);
    }

    /**
     * With an empty body and no super call, nothing is written to the saved-state bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void showMessage(String itemNo) {
        // The item number is substituted into the INVEST_MON_ITEM_URL format string.
        UiHelper.openWebView(String.format(Constants.ApiUrls.INVEST_MON_ITEM_URL, itemNo), null, null);
    }
}
