/*
 * Hosts the list of type-3 notices by pairing a MediaReportFragment with a new
 * MediaReportListViewModel through the base activity's create hooks. When an item is tapped, the
 * view model calls showActionResult here. That opens the item's link in a web view if it has one,
 * and otherwise opens NoticeDetailActivity for its notice number.
 */
package com.galrodor.pelbefen.biz.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.ui.UiHelper;

public class MediaReportListActivity extends BaseMVVMActivity implements MainActionView {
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
	protected MediaReportFragment findOrCreateFragment() {
		MediaReportFragment fragment = MediaReportFragment.newInstance();
		return fragment;
	}

	@NonNull
	protected MediaReportListViewModel findOrCreateViewModel() {
		MediaReportListViewModel viewModel = new MediaReportListViewModel();
		return viewModel;
	}

	@Override
	public void showActionResult(String linkUrl, String noticeNo) {
		if (!TextUtils.isEmpty(linkUrl)) {
			UiHelper.openWebView(linkUrl, null, null);
		} else {
			Intent i = new Intent(this, NoticeDetailActivity.class);
			i.putExtra("com.galrodor.pelbefen.notice_no", noticeNo);
			startActivity(i);
		}
	}
}
