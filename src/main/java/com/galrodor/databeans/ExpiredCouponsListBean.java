/*
 * Holds the expired coupons read from the JSON key "expiredList" and hands them out through
 * ListEntity.getList, which returns the same list the setter stored.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ExpiredCouponsListBean extends BaseData implements
        ListEntity<Coupon> {
    /**
     * Starts as an empty list, so getList returns null only if JSON or the setter sets null.
     */
    @JsonProperty("expiredList")
    private List<Coupon> expiredCouponsList = new ArrayList<Coupon>();

    public ExpiredCouponsListBean() {}

    /**
     * 从ListEntity获取列表对象
     */
    @Override
    public List<Coupon> getList() {
        return getExpiredCouponsList();
    }

    public List<Coupon> getExpiredCouponsList() {
        return expiredCouponsList;
    }

    public void setExpiredCouponsList(List<Coupon> expiredCouponsList) {
        this.expiredCouponsList = expiredCouponsList;
    }
}
