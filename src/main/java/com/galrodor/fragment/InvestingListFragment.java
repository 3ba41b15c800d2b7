/*
 * Lists the ongoing investments by passing the status "Invest".
 */
package com.galrodor.fragment;

/**
 * 我的投资: 正在进行的投资：筹集中、待放款和回款中.
 */
public class InvestingListFragment extends InvestmentRecordsFragment {

	@Override
	protected String getProductStatus() {
		return "Invest";
	}
}
