/*
 * Inflates InvestRecordBinding and binds InvestRecordViewModel to it; all content and behavior
 * come from the layout's bindings and the view model.
 */
package com.galrodor.pelbefen.biz.invest;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.InvestRecordBinding;

/**
 * 投资记录首页
 */

public class InvestRecordFragment extends BaseFragment<InvestRecordViewModel> {

    public static InvestRecordFragment newInstance() {
        return new InvestRecordFragment();
    }

    @Override
    public View createContentView() {
        InvestRecordBinding binding = InvestRecordBinding.inflate(LayoutInflater.from
            (getContext()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

}
