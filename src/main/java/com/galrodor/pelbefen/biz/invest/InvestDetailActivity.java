/*
 * Hosts the investable-info screen for one item. The item number from the launching intent builds
 * a new InvestDetailViewModel, and the base activity pairs it with a new InvestDetailFragment.
 */
package com.galrodor.pelbefen.biz.invest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

/**
 *  标的投标可投资信息
 */
public class InvestDetailActivity extends BaseMVVMActivity {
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
    protected InvestDetailFragment findOrCreateFragment(){
        return InvestDetailFragment.newInstance();
    }

    @NonNull
    protected InvestDetailViewModel findOrCreateViewModel(){
        Intent i = getIntent();
        // A missing extra gives a null item number, which goes to the view model as it is.
        String itemNo = i.getStringExtra("com.galrodor.pelbefen.item_no");
        return new InvestDetailViewModel(itemNo);
    }

    /**
     * Skipping super leaves the bundle empty, so no view or fragment state is saved here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
