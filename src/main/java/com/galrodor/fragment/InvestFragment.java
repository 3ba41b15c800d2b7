package com.galrodor.fragment;

import android.content.Context;

import org.json.JSONObject;

/**
 * The loans made so far to a project that is raising money.
 */
public class InvestFragment extends BaseProjectFragment {

	public InvestFragment() {
	}

	public InvestFragment(Context context, String productCode) {
		super(context, productCode);
	}

	@Override
	protected String getTitle() {
		return "出借记录";
	}

	@Override
	protected boolean isPlan() {
		return false;
	}

	@Override
	protected String formatRow(JSONObject row) {
		return row.optString("userName") + "   " + row.optString("tradeAmount") + "元   " + row.optString("tradeTime");
	}
}
