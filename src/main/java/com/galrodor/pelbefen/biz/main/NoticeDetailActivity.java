/*
 * Shows one notice in the base web view screen. It reads the notice number from the launching
 * intent, requests the notice's detail, sets the title and renders the returned HTML. getUrl
 * returns null, and the content comes from the detail request instead.
 */
package com.galrodor.pelbefen.biz.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galrodor.pelbefen.BaseWebViewActivity;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.model.NoticeDetailModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;

public class NoticeDetailActivity extends BaseWebViewActivity {
	@Override
	public String getUrl() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String noticeNo = getIntent().getStringExtra("com.galrodor.pelbefen.notice_no");
		// The loading message is hidden in both callbacks, whether or not the reply succeeds.
		uiHelper.showMessage(R.string.loading);
		ApiProxy.create(ApiService.class)
				.getNoticeDetail(noticeNo)
				.enqueue(NoticeDetailModel.class, new ResponseCallback<NoticeDetailModel>() {

					@Override
					public boolean onResponse(String s, ApiResponse<NoticeDetailModel> response) {
						NoticeDetailModel model = response.getModel();
						if (model != null && model.success()) {
							titleView2.setText(model.getNoticeTitle());
							if (!TextUtils.isEmpty(model.getNoticeContent())) {
								// BASE_URL is the base for resolving relative links and images in
								// the HTML. Empty content leaves the web view as it was, while the
								// title is still set.
								webView.loadDataWithBaseURL(Constants.ApiUrls.BASE_URL, model.getNoticeContent(), "text/html", "utf-8", null);
							}
						}
						uiHelper.hideLoading();
						return false;
					}

					@Override
					public boolean onError(Throwable throwable) {
						uiHelper.hideLoading();
						return false;
					}
				});
	}
}
