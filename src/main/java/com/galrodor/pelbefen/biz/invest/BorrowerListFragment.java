/*
 * Builds the borrower list screen: createContentView inflates the list binding, hands it the view
 * model, asks the view model to load its data and returns the bound root view.
 */
package com.galrodor.pelbefen.biz.invest;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.BorrowerListBinding;

public class BorrowerListFragment extends BaseFragment<BorrowerListViewModel> {

    public static BorrowerListFragment newInstance() {
        BorrowerListFragment fragment = new BorrowerListFragment();
        return fragment;
    }

    @Override
    public View createContentView() {
        BorrowerListBinding bb = BorrowerListBinding.inflate(LayoutInflater.from(getContext()));
        bb.setViewModel(viewModel);
        viewModel.loadData();
        return bb.getRoot();
    }
}
