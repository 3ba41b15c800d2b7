/*
 * Lists the completed borrowing requests, status "2".
 */
package com.galrodor.fragment;

/**
 * 筹款记录: 已完成.
 */
public class FundRaisingStatus2Fragment extends AllFundRaisingFragment {

	@Override
	protected String getProductStatus() {
		return "2";
	}
}
