package com.galrodor.fragment;

import android.content.Context;

import org.json.JSONObject;

/**
 * The repayment plan of a project being repaid: each period's date, principal and interest.
 */
public class PayFragment extends BaseProjectFragment {

	public PayFragment() {
	}

	public PayFragment(Context context, String productCode) {
		super(context, productCode);
	}

	@Override
	protected String getTitle() {
		return "还款计划";
	}

	@Override
	protected boolean isPlan() {
		return true;
	}

	@Override
	protected String formatRow(JSONObject row) {
		return "第" + row.optInt("no") + "期  " + row.optString("dueDate") + "  本金" + row.optString("principal")
				+ "  利息" + row.optString("interest") + (row.optBoolean("paid") ? "  已还" : "  待还");
	}
}
