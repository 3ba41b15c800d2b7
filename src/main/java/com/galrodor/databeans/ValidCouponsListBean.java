/*
 * Wraps the list of usable coupons that Jackson fills from the JSON key "validList" and exposes it
 * through the ListEntity getList contract.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 可用优惠券列表数据bean
 */
public class ValidCouponsListBean extends BaseData implements ListEntity<Coupon> {

	@JsonProperty("validList")
	private List<Coupon> validCouponsList = new ArrayList<Coupon>();

	@Override
	public List<Coupon> getList() {
		return getValidCouponsList();
	}

	public List<Coupon> getValidCouponsList() {
		return validCouponsList;
	}

	public void setValidCouponsList(List<Coupon> validCouponsList) {
		this.validCouponsList = validCouponsList;
	}

}
