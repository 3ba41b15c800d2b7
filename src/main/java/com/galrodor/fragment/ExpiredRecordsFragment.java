/*
 * Lists the cancelled investments by passing status "5".
 */
package com.galrodor.fragment;

/**
 * 我的投资: 已流标（取消）的投资.
 */
public class ExpiredRecordsFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "5";
	}
}
