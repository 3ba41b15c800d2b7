/*
 * Binds InvestRecordInfoViewModel to its layout and starts loading data as soon as the content
 * view is created.
 */
package com.galrodor.pelbefen.biz.invest;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.InvestRecordInfoBinding;

public class InvestRecordInfoFragment extends BaseFragment<InvestRecordInfoViewModel> {

    public static InvestRecordInfoFragment newInstance() {
        return new InvestRecordInfoFragment();
    }

    @Override
    public View createContentView() {
        InvestRecordInfoBinding binding = InvestRecordInfoBinding.inflate(LayoutInflater.from(getContext()));
        binding.setViewModel(viewModel);
        // Loading starts once per content view creation, after the binding already holds the view
        // model.
        viewModel.loadData();
        return binding.getRoot();
    }
}
