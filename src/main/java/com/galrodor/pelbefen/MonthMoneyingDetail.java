/*
 * Web-view detail page built on CommonWebViewActivity; after the base onCreate it logs the
 * inherited action URL, parameters and source title for debugging.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;

import com.galrodor.pelbefen.util.LogUtil;

/**
 * @Description: 月月赚详情页
 */

public class MonthMoneyingDetail extends CommonWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logParams();
	}

	/**
	 * log the info of the params
	 */
	private void logParams() {
		LogUtil.d(TAG, "mActionUrl= " + mActionUrl);
		LogUtil.d(TAG, "mParameters= " + mParameters);
		LogUtil.d(TAG, "mFromTitle=  " + mFromTitle);
	}

}
