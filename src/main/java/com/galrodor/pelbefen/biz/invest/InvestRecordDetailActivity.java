/*
 * Hosts the detail screen for one investment record, building InvestRecordDetailViewModel from the
 * record passed in the launching intent.
 */
package com.galrodor.pelbefen.biz.invest;

import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

public class InvestRecordDetailActivity extends BaseMVVMActivity {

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
    protected InvestRecordDetailFragment findOrCreateFragment() {
        return InvestRecordDetailFragment.newInstance();
    }

    @NonNull
    protected InvestRecordDetailViewModel findOrCreateViewModel() {
        // The key must match the one InvestRecordActivity writes. Without that extra,
        // getSerializableExtra returns null and the view model receives null.
        InvestRecordListModel.InvestRecord record = (InvestRecordListModel.InvestRecord) getIntent().getSerializableExtra("com.galrodor.pelbefen.invest");
        return new InvestRecordDetailViewModel(record);
    }
}
