/*
 * Hosts the list of loan needs behind a project. The project number from the launching intent
 * seeds a new BorrowingRequirementInfoViewModel, and showMessage opens a tapped item's page in a
 * web view.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.ui.UiHelper;

/**
 *  标的申购的借款资金需求情况
 */
public class BorrowingRequirementInfoActivity extends BaseMVVMActivity implements InvestMessageView {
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
    protected BorrowingRequirementFragment findOrCreateFragment(){
        return BorrowingRequirementFragment.newInstance();
    }

    @NonNull
    protected BorrowingRequirementInfoViewModel findOrCreateViewModel(){
        // A missing extra yields a null project number, which is passed on unchanged.
        Intent i = getIntent();
        String projectNo = i.getStringExtra("com.galrodor.pelbefen.project_no");
        return new BorrowingRequirementInfoViewModel(projectNo);
    }

    @Override
    public void showMessage(String itemNo) {
        // The item number fills the INVEST_MON_ITEM_URL format string, the same pattern the
        // borrower list uses.
        UiHelper.openWebView(String.format(Constants.ApiUrls.INVEST_MON_ITEM_URL, itemNo), null, null);
    }
}
