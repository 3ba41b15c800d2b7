/*
 * Web-view detail screen that, after the base CommonWebViewActivity is created, logs its action
 * URL, parameters and source title at debug level.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;

import com.galrodor.pelbefen.util.LogUtil;

/**
 * 月月赚详情界面
 * 
 */
public class MonthMoneyingActivity extends CommonWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logParams();
		initExtras();
	}

	private void logParams() {
		LogUtil.d(TAG, "mActionUrl=" + mActionUrl);
		LogUtil.d(TAG, "mParameters=" + mParameters);
		LogUtil.d(TAG, "mFromTitle=" + mFromTitle);
	}

	private void initExtras() {
	}

}
