/*
 * Supplies product status "1" to the inherited investment records list.
 */
package com.galrodor.fragment;

/**
 * 我的投资: 回款中的投资.
 */
public class ReturnRecordsFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "1";
	}
}
