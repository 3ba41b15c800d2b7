/*
 * Loads pages of type-3 notices, 15 per page, into the base list model and forwards item clicks to
 * the attached view. Each response either hands the notice list to handleListResult or steps the
 * page number back by one. Both loading flags are cleared on every outcome, so the spinners stop.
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

public class MediaReportListViewModel extends BaseListViewModel<NoticeModel.Notice, MainActionView> {
	private WeakReference<MainActionView> viewRef;

	public MediaReportListViewModel() {
		super();
		pageRequest.setPageSize(15);
	}
	@Override
	public void attachView(MainActionView view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	protected void loadData() {
		ApiProxy.create(ApiService.class)
				.listNotices(3, pageRequest)
				.enqueue(NoticeModel.class, new ResponseCallback<NoticeModel>() {

					@Override
					public boolean onResponse(String s, ApiResponse<NoticeModel> response) {
						NoticeModel model = response.getModel();
						if (model != null && model.success()) {
							handleListResult(model.getNoticeList());
						} else {
							// A reply that is not a success is handled like a network error: the
							// page number goes back by one, the same as in onError.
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
			// position indexes items directly. A notice with a link opens it, and otherwise the
			// activity opens the detail screen by number.
			NoticeModel.Notice notice = items.get(position);
			viewRef.get().showActionResult(notice.getLinkUrl(), notice.getNoticeNo());
		}
	}
}
