/*
 * Hosts the investment list by pairing InvestRecordListViewModel with InvestRecordListFragment. As
 * the navigator, it turns taps into one of two screens, each receiving the tapped record under the
 * shared invest extra key. openRecordDetail starts InvestRecordDetailActivity and openRecordInfo
 * starts InvestRecordInfoActivity, with the view model choosing between them by item type. Back
 * presses go to the list fragment first.
 */
package com.galrodor.pelbefen.biz.invest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

import java.util.List;

/**
 * 投资列表
 */
public class InvestRecordListActivity extends BaseMVVMActivity implements InvestRecordListNavigator {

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
    protected InvestRecordListFragment findOrCreateFragment() {
        return InvestRecordListFragment.newInstance();
    }

    @NonNull
    protected InvestRecordListViewModel findOrCreateViewModel() {
        return new InvestRecordListViewModel();
    }

    @Override
    public void openRecordDetail(InvestRecordListModel.InvestRecord record) {
        Intent intent = new Intent(InvestRecordListActivity.this, InvestRecordDetailActivity.class);
        intent.putExtra("com.galrodor.pelbefen.invest", record);
        startActivity(intent);
    }

    @Override
    public void openRecordInfo(InvestRecordListModel.InvestRecord record) {
        Intent intent = new Intent(InvestRecordListActivity.this, InvestRecordInfoActivity.class);
        intent.putExtra("com.galrodor.pelbefen.invest", record);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Only the first InvestRecordListFragment found is asked; when it declines, the loop stops
        // and the normal back behavior runs, as it also does when there are no fragments.
        List<Fragment> listFragments = getSupportFragmentManager().getFragments();
        if (listFragments != null && !listFragments.isEmpty()) {
            for (Fragment frag : listFragments) {
                if (frag instanceof InvestRecordListFragment) {
                    InvestRecordListFragment fragment = (InvestRecordListFragment) frag;
                    // the fragment consumed the back press
                    if (fragment.collapseSlidingLayer()) {
                        return;
                    }
                    break;
                }
            }
        }
        super.onBackPressed();
    }


    /**
     * Saves nothing and skips the superclass call, with lint's warning about that suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
