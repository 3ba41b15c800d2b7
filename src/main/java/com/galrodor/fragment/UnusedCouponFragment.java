/*
 * Supplies coupon type 0 to the inherited coupon list.
 */
package com.galrodor.fragment;

/**
 * 我的红包卡券：未使用
 */
public class UnusedCouponFragment extends CouponListFragment {
	@Override
	protected int getCouponType() {
		return 0;
	}
}
