/*
 * Inflates the scatter detail layout, turns off nested scrolling on its recycler view and binds
 * InvestRecordScatterDetailViewModel to it.
 */
package com.galrodor.pelbefen.biz.invest;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.FragmentInvestRecordScatterDetailBinding;

/**
 * 拆分记录
 */

public class InvestRecordScatterDetailFragment extends BaseFragment<InvestRecordScatterDetailViewModel> {

    public static InvestRecordScatterDetailFragment newInstance() {
        return new InvestRecordScatterDetailFragment();
    }

    @Override
    public View createContentView() {
        FragmentInvestRecordScatterDetailBinding binding = FragmentInvestRecordScatterDetailBinding.inflate(LayoutInflater.from(getContext()));

        // With nested scrolling off, the recycler view does not take part in nested scrolling with
        // its parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
