/*
 * Lists the investments that are still raising money, status "0".
 */
package com.galrodor.fragment;

/**
 * 我的投资: 筹集中的投资.
 */
public class FundraisingRecordsFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "0";
	}
}
