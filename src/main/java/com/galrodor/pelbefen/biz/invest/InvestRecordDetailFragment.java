/*
 * Inflates the invest record detail layout, turns off nested scrolling on its repayment list and
 * binds InvestRecordDetailViewModel to it.
 */
package com.galrodor.pelbefen.biz.invest;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.InvestRecordDetailBinding;

public class InvestRecordDetailFragment extends BaseFragment<InvestRecordDetailViewModel> {

    public static InvestRecordDetailFragment newInstance() {
        return new InvestRecordDetailFragment();
    }

    @Override
    public View createContentView() {
        InvestRecordDetailBinding binding = InvestRecordDetailBinding
            .inflate(LayoutInflater.from(getContext()));

        // With nested scrolling turned off, the repayment list does not run its own nested scroll
        // with the surrounding layout.
        binding.repaymentList.setNestedScrollingEnabled(false);

        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

}
