/*
 * Shows the invest list bound to InvestListViewModel with the base fragment header hidden. As the
 * InvestListNavigator, it opens the matching detail screen when an invest entry is chosen.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.InvestListFragmentBinding;
import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;

public class InvestListFragment extends BaseFragment<InvestListViewModel> implements
    InvestListNavigator {

    public static InvestListFragment newInstance() {
        return new InvestListFragment();
    }

    @Override
    public View createContentView() {
        InvestListFragmentBinding binding = InvestListFragmentBinding.inflate(LayoutInflater
            .from(getContext()));
        binding.setViewModel(viewModel);
        // The header is hidden while the content is built and again in onViewCreated, after
        // super.onViewCreated has returned.
        setHeaderVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderVisibility(View.GONE);
    }

    @Override
    public void openInvestDetail(InvestListModelV2.Invest invest) {
        // Project type 1 opens InvestDetailActivity and type 2 opens PHBDetailActivity, both
        // receiving the project number under the same extra key; any other type opens nothing.
        if (invest.getProjectType() == 1) {
            Intent intent = new Intent(getActivity(), InvestDetailActivity.class);
            intent.putExtra("com.galrodor.pelbefen.item_no", invest.getProjectNo());
            startActivity(intent);
        } else if (invest.getProjectType() == 2) {
            Intent intent = new Intent(getActivity(), PHBDetailActivity.class);
            intent.putExtra("com.galrodor.pelbefen.item_no", invest.getProjectNo());
            startActivity(intent);
        }
    }

}
