package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

/**
 * Hosts the investment record list and opens the detail screen for a tapped record.
 */
public class InvestRecordActivity extends BaseMVVMActivity implements InvestRecordNavigator {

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
    protected InvestRecordFragment findOrCreateFragment() {
        return InvestRecordFragment.newInstance();
    }

    @NonNull
    protected InvestRecordViewModel findOrCreateViewModel() {
        // Always creates a new view model, despite the method name.
        return new InvestRecordViewModel();
    }

    @Override
    public void openInvest(InvestRecordModel.Invest invest) {
        Intent intent = new Intent(this, InvestRecordDetailActivity.class);
        // This key must match the one InvestRecordDetailActivity reads.
        intent.putExtra("com.galrodor.pelbefen.invest", invest);
        startActivity(intent);
    }
}
