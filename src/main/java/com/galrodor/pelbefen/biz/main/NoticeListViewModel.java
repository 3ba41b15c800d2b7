/*
 * Loads pages of type-2 notices, 15 per page, for the notice list and opens a notice's detail when
 * its row is tapped. It matches MediaReportListViewModel except for the notice type and that only
 * the notice number reaches the view.
 */
package com.galrodor.pelbefen.biz.main;

import android.view.View;

import com.galrodor.pelbefen.biz.main.model.NoticeModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;

import java.lang.ref.WeakReference;

public class NoticeListViewModel extends BaseListViewModel<NoticeModel.Notice, MainTipView> {
	private WeakReference<MainTipView> viewRef;

	public NoticeListViewModel() {
		super();
		pageRequest.setPageSize(15);
	}
	@Override
	public void attachView(MainTipView view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	protected void loadData() {
		ApiProxy.create(ApiService.class)
				.listNotices(2, pageRequest)
				.enqueue(NoticeModel.class, new ResponseCallback<NoticeModel>() {

					@Override
					public boolean onResponse(String s, ApiResponse<NoticeModel> response) {
						NoticeModel model = response.getModel();
						if (model != null && model.success()) {
							handleListResult(model.getNoticeList());
						} else {
							// A failed reply, like onError, steps the page number back by one, and
							// the loading flags are cleared on every outcome.
							pageRequest.setPageNum(pageRequest.getPageNum() - 1);
						}
						loadingMore.set(false);
						loading.set(false);
						return false;
					}

					@Override
					public boolean onError(Throwable throwable) {
						loading.set(false);
						loadingMore.set(false);
						pageRequest.setPageNum(pageRequest.getPageNum() - 1);
						return false;
					}
				});
	}

	@Override
	public void onItemClick(View view, int position) {
		if (viewRef != null && viewRef.get() != null) {
			// position indexes items directly, and the tip view gets only the notice number.
			viewRef.get().showTip(items.get(position).getNoticeNo());
		}
	}
}
