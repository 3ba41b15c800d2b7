/*
 * Fragment that shows the notice list. It inflates a data-bound layout and hands it the
 * NoticeListViewModel; it has no logic of its own.
 */
package com.galrodor.pelbefen.biz.main;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.NoticeListBinding;

/**
 * 通知公告列表
 */
public class NoticeListFragment extends BaseFragment<NoticeListViewModel> {

    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    @Override
    public View createContentView() {
        NoticeListBinding binding = NoticeListBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
