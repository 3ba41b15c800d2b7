/*
 * Lists the user's investments of every status by passing "All" as the filter.
 */
package com.galrodor.fragment;

/**
 * 我的投资: 全部投资.
 */
public class AllRecordsFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "All";
	}
}
