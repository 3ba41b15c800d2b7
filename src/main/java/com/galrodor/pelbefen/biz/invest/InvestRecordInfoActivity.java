/*
 * Hosts the investment info screen for one record. The record arrives as a serializable intent
 * extra under the invest key, and its project name, when non-empty, becomes the window title. That
 * record seeds an InvestRecordInfoViewModel, paired with a fresh InvestRecordInfoFragment. As the
 * navigator, the activity answers openLoanDetail by starting InvestRecordScatterDetailActivity
 * with the tapped loan detail under the same extra key.
 */
package com.galrodor.pelbefen.biz.invest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

/**
 * 投资详情
 */
public class InvestRecordInfoActivity extends BaseMVVMActivity implements InvestLoanDetailNavigator {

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
    protected InvestRecordInfoFragment findOrCreateFragment() {
        InvestRecordInfoFragment fragment = InvestRecordInfoFragment.newInstance();
        return fragment;
    }

    @NonNull
    protected InvestRecordInfoViewModel findOrCreateViewModel() {
        // Same key that InvestRecordListActivity uses when it starts this screen; a missing extra
        // yields null here, and the title is then left unchanged.
        InvestRecordListModel.InvestRecord record = (InvestRecordListModel.InvestRecord) getIntent().getSerializableExtra("com.galrodor.pelbefen.invest");
        if (record != null && !TextUtils.isEmpty(record.getProjectName())) {
            setTitle(record.getProjectName());
        }
        return new InvestRecordInfoViewModel(record);
    }

    @Override
    public void openLoanDetail(InvestLoanDetailRecordListModel.InvestLoanDetail item) {
        Intent it = new Intent(InvestRecordInfoActivity.this, InvestRecordScatterDetailActivity.class);
        it.putExtra("com.galrodor.pelbefen.invest", item);
        startActivity(it);
    }

    /**
     * Writes nothing into outState and skips the superclass call; the annotation silences the lint
     * warning about that.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
