/*
 * Hosts the list of type-2 notices by pairing a NoticeListFragment with a new NoticeListViewModel.
 * Tapping an item calls showTip with its notice number, which opens NoticeDetailActivity under the
 * extra key that screen reads.
 */
package com.galrodor.pelbefen.biz.main;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

public class NoticeListActivity extends BaseMVVMActivity implements MainTipView {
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
	protected NoticeListFragment findOrCreateFragment() {
		NoticeListFragment fragment = NoticeListFragment.newInstance();
		return fragment;
	}

	@NonNull
	protected NoticeListViewModel findOrCreateViewModel() {
		NoticeListViewModel viewModel = new NoticeListViewModel();
		return viewModel;
	}

	@Override
	public void showTip(String noticeNo) {
		Intent i = new Intent(this, NoticeDetailActivity.class);
		// Unlike the media report list, there is no link URL branch, so every item opens the
		// detail screen.
		i.putExtra("com.galrodor.pelbefen.notice_no", noticeNo);
		startActivity(i);
	}
}
