/*
 * Fragment that shows the media report list. It inflates a data-bound layout and gives it the
 * MediaReportListViewModel, adding no behaviour of its own.
 */
package com.galrodor.pelbefen.biz.main;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.MediaReportListBinding;

/**
 * 平台报道
 */
public class MediaReportFragment extends BaseFragment<MediaReportListViewModel> {

    /**
     * Takes no arguments, so every instance starts out the same.
     */
    public static MediaReportFragment newInstance() {
        return new MediaReportFragment();
    }

    @Override
    public View createContentView() {
        MediaReportListBinding binding = MediaReportListBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
