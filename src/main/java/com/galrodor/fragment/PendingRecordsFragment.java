/*
 * Supplies product status "3" to the inherited investment records list.
 */
package com.galrodor.fragment;

/**
 * 我的投资: 满标待放款（审核中）的投资.
 */
public class PendingRecordsFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "3";
	}
}
