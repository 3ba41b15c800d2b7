/*
 * Lists only expired coupons, whatever its arguments hold, so the request asks for status 3.
 */
package com.galrodor.fragment;

/**
 * 我的红包卡券：已过期
 */
public class ExpiredCouponFragment extends CouponListFragment {
	@Override
	protected int getCouponType() {
		return 2;
	}
}
