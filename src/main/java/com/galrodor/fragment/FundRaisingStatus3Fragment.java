/*
 * Lists the borrowing requests under review, status "3".
 */
package com.galrodor.fragment;

/**
 * 筹款记录: 审核中.
 */
public class FundRaisingStatus3Fragment extends AllFundRaisingFragment {

	@Override
	protected String getProductStatus() {
		return "3";
	}
}
