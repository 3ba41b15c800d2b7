/*
 * Lists the completed investments by passing status "2" to the server.
 */
package com.galrodor.fragment;

/**
 * 我的投资: 已完成的投资.
 */
public class CompletedRecordsFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "2";
	}
}
