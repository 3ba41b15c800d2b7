/*
 * Lists the cancelled borrowing requests by passing status "5".
 */
package com.galrodor.fragment;

/**
 * 筹款记录: 已取消.
 */
public class FundRaisingListFragment extends AllFundRaisingFragment {

	@Override
	protected String getProductStatus() {
		return "5";
	}
}
