/*
 * Lists the borrowing requests that are raising money, status "0".
 */
package com.galrodor.fragment;

/**
 * 筹款记录: 筹款中.
 */
public class FundRaisingStatus0Fragment extends AllFundRaisingFragment {

	@Override
	protected String getProductStatus() {
		return "0";
	}
}
