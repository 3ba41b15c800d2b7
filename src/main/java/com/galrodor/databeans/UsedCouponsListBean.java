/*
 * Wraps the used-coupon list from a response and exposes it through the ListEntity interface.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>已使用的红包列表 数据bean</p>
 */
public class UsedCouponsListBean extends BaseData implements ListEntity<Coupon> {
    /**
     * Filled from the JSON key usedList. It starts as an empty list, so getList returns an empty
     * list rather than null until the setter is given null.
     */
    @JsonProperty("usedList")
    private List<Coupon> usedCouponsList = new ArrayList<Coupon>();

    /**
     * Delegates to getUsedCouponsList, so both methods return the same list object.
     */
    @Override
    public List<Coupon> getList() {
        return getUsedCouponsList();
    }

    public List<Coupon> getUsedCouponsList() {
        return usedCouponsList;
    }

    public void setUsedCouponsList(List<Coupon> usedCouponsList) {
        this.usedCouponsList = usedCouponsList;
    }
}
