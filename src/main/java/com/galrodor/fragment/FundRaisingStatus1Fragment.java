/*
 * Lists the borrowing requests being repaid, status "1".
 */
package com.galrodor.fragment;

/**
 * 筹款记录: 还款中.
 */
public class FundRaisingStatus1Fragment extends AllFundRaisingFragment {

	@Override
	protected String getProductStatus() {
		return "1";
	}
}
