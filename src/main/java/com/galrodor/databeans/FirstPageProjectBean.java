/*
 * Holds two lists of first-page project items, one for monthly repayment and one for flexible
 * deposit, and returns a single item from each. Both getters return null when their list is null
 * or empty.
 */
package com.galrodor.databeans;

import java.util.List;

/**
 * 第一页按月还款和随存随取的数据
 */
public class FirstPageProjectBean extends BaseData {

    /**
     * 按月还款的数据
     */
    private List<FirstPageProjectItemBean> month;

    /**
     * 随存随取的数据
     */
    private List<FirstPageProjectItemBean> newOnly;

    /**
     * 获取按月还款的项目
     */
    public FirstPageProjectItemBean getMonthItem(int type) {
        // Returns null when month is null or empty.
        FirstPageProjectItemBean realItem = null;
        if (month != null && month.size() > 0) {
            // Clamps type into the range from 0 to the smaller of 1 and size minus 1. For example,
            // a list of size 1 with type 5 becomes 1 and then 0, and type -3 becomes 0.
            if (type < 0) {// 如果type 为负数，则直接赋值为 0
                type = 0;
            }
            if (type > 1) {// 最大为 1
                type = 1;
            }
            if (type > month.size() - 1) {// 如果超过还款方式数量
                type = month.size() - 1;// 则最大
            }
            realItem = month.get(type);
        }
        return realItem;
    }

    public void setMonth(List<FirstPageProjectItemBean> month) {
        this.month = month;
    }

    /**
     * 获取随存随取的项目
     */
    public FirstPageProjectItemBean getNewOnly() {
        // Only the first element is ever used, and the result is null for a null or empty list.
        if (newOnly != null && newOnly.size() > 0) {
            return newOnly.get(0);
        }
        return null;
    }

    public void setNewOnly(List<FirstPageProjectItemBean> newOnly) {
        this.newOnly = newOnly;
    }
}
