/*
 * Fragment for the message center. It inflates a data-bound layout and binds the
 * NotificationViewModel to it, with no logic of its own.
 */
package com.galrodor.pelbefen.biz.notification;

import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.binding.NotificationBinding;

/**
 * 消息中心
 */
public class NotificationFragment extends BaseFragment<NotificationViewModel> {

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View createContentView() {
        NotificationBinding binding = NotificationBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
