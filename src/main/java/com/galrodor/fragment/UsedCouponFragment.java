/*
 * Supplies coupon type 1 to the inherited coupon list.
 */
package com.galrodor.fragment;

/**
 * 我的红包卡券：已使用
 */
public class UsedCouponFragment extends CouponListFragment {
	@Override
	protected int getCouponType() {
		return 1;
	}
}
