/*
 * Hosts the detail screen for one loan detail. It reads the InvestLoanDetail that
 * InvestRecordInfoActivity put under the invest extra key and builds
 * InvestRecordScatterDetailViewModel from it. That view model is paired with a fresh
 * InvestRecordScatterDetailFragment.
 */
package com.galrodor.pelbefen.biz.invest;

import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

/**
 * 项目详情
 */
public class InvestRecordScatterDetailActivity extends BaseMVVMActivity {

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

    @NonNull
    protected InvestRecordScatterDetailFragment findOrCreateFragment() {
        InvestRecordScatterDetailFragment fragment = InvestRecordScatterDetailFragment.newInstance();
        return fragment;
    }

    @NonNull
    protected InvestRecordScatterDetailViewModel findOrCreateViewModel() {

        // A missing extra gives null, which is passed on to the view model unchanged.
        InvestLoanDetailRecordListModel.InvestLoanDetail item = (InvestLoanDetailRecordListModel.InvestLoanDetail) getIntent().getSerializableExtra("com.galrodor.pelbefen.invest");
        return new InvestRecordScatterDetailViewModel(item);
    }
}
