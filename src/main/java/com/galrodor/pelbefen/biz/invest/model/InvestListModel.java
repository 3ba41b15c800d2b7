/*
 * Holds one page of investable items parsed from JSON. The outer model carries the item list read
 * from the "dataList" key, plus a PageRequest. Each nested Invest is a Serializable record of one
 * item's fields. Most members are plain accessors. The few computed getters turn raw fields into
 * display text: they swap in a localized label for status 1 and build spanned strings whose
 * trailing unit is drawn at the sp_16 size. Those getters read resources through ResourceUtils on
 * every call, so resources must be reachable whenever they run.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class InvestListModel extends BaseModel
{
    /**
     * Jackson fills this list from the JSON key "dataList". If the key is absent the field keeps
     * its default null, and getInvestList hands that null back.
     */
    @JsonProperty("dataList")
    private List<Invest> investList;

    /**
     * Paging data for this list. With no annotation, Jackson binds it through getPage/setPage
     * under the default property name "page".
     */
    private PageRequest page;

    public PageRequest getPage()
    {
        return page;
    }

    public void setPage(PageRequest page)
    {
        this.page = page;
    }

    public List<Invest> getInvestList()
    {
        return investList;
    }

    public void setInvestList(List<Invest> investList)
    {
        this.investList = investList;
    }


    /**
     * One list item. Being Serializable, every field it holds must stay serializable; at present
     * all are strings or primitives.
     */
    public static class Invest implements Serializable {

        private String itemNo;

        private String itemName;

        private String itemDesc;

        private String itemTerm;

        private String repaymentWayTxt;

        private double profitShow;

        private double investProfitShow;

        private double markingProfitShow;

        private double profitPenny;

        private int itemProccessRate;

        private int itemStatus;

        private String itemStatusDesc;

        private int itemAmount;

        private int itemRestAmount;

        private int couponAllow;

        private String repaymentWay;

        private int itemDays;

        private double investMin;// 投资最小额

        private double investMax;// 投资最大额


        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public String getItemTerm() {
            return itemTerm;
        }

        public void setItemTerm(String itemTerm) {
            this.itemTerm = itemTerm;
        }

        public String getRepaymentWayTxt() {
            return repaymentWayTxt;
        }

        public void setRepaymentWayTxt(String repaymentWayTxt) {
            this.repaymentWayTxt = repaymentWayTxt;
        }

        public double getProfitShow() {
            return profitShow;
        }

        public void setProfitShow(double profitShow) {
            this.profitShow = profitShow;
        }

        public double getInvestProfitShow() {
            return investProfitShow;
        }

        public void setInvestProfitShow(double investProfitShow) {
            this.investProfitShow = investProfitShow;
        }

        public double getMarkingProfitShow() {
            return markingProfitShow;
        }

        public void setMarkingProfitShow(double markingProfitShow) {
            this.markingProfitShow = markingProfitShow;
        }

        public double getProfitPenny() {
            return profitPenny;
        }

        public void setProfitPenny(double profitPenny) {
            this.profitPenny = profitPenny;
        }

        public int getItemProccessRate() {
            return itemProccessRate;
        }

        public void setItemProccessRate(int itemProccessRate) {
            this.itemProccessRate = itemProccessRate;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * Status 1 overrides the server-sent text with the localized invest_now string. Any other
         * status returns the stored itemStatusDesc, which is null if the JSON had none. While
         * itemStatus is 1, a value passed to setItemStatusDesc never shows through this getter.
         */
        public String getItemStatusDesc() {
            if (itemStatus == 1)
            {
                return ResourceUtils.getString3(R.string.invest_now);
            }
            return itemStatusDesc;
        }

        public void setItemStatusDesc(String itemStatusDesc) {
            this.itemStatusDesc = itemStatusDesc;
        }

        public int getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(int itemAmount) {
            this.itemAmount = itemAmount;
        }

        public int getItemRestAmount()
        {
            return itemRestAmount;
        }

        public void setItemRestAmount(int itemRestAmount)
        {
            this.itemRestAmount = itemRestAmount;
        }

        public int getCouponAllow() {
            return couponAllow;
        }

        public void setCouponAllow(int couponAllow) {
            this.couponAllow = couponAllow;
        }

        public String getRepaymentWay() {
            return repaymentWay;
        }

        public void setRepaymentWay(String repaymentWay) {
            this.repaymentWay = repaymentWay;
        }

        public int getItemDays()
        {
            return itemDays;
        }

        public void setItemDays(int itemDays)
        {
            this.itemDays = itemDays;
        }

        public double getInvestMin() {
            return investMin;
        }

        public void setInvestMin(double investMin) {
            this.investMin = investMin;
        }

        public double getInvestMax() {
            return investMax;
        }

        public void setInvestMax(double investMax) {
            this.investMax = investMax;
        }

        /**
         * Builds the text from investProfitShow using Java's double-to-string conversion, so 8.5
         * becomes "8.5%" and 12 becomes "12.0%". Only the final character, the percent sign, is
         * resized; the number keeps whatever size the view gives it. A new builder is created on
         * each call.
         */
        public CharSequence getProfitDisplay()
        {
            SpannableStringBuilder builder = new SpannableStringBuilder("" + investProfitShow + "%");
            // The false flag makes the size a pixel value, which matches what getDimensionPixels
            // returns.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(
                    ResourceUtils.getDimensionPixels(R.dimen.sp_16),
                    false);
            // The range is just the last character. SPAN_INCLUSIVE_INCLUSIVE lets text later
            // inserted at either edge of that range take the same size.
            builder.setSpan(span,
                    builder.length() - 1,
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return builder;
        }

        /**
         * Follows getProfitDisplay but uses the localized day string as the suffix, e.g. itemDays
         * 30 followed by that string. The span starts the suffix's length back from the end, so a
         * suffix of several characters is resized as a whole while the digits are left alone.
         */
        public CharSequence getDayDisplay()
        {
            String ending = ResourceUtils.getString3(R.string.day);
            SpannableStringBuilder builder = new SpannableStringBuilder("" + itemDays + ending);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(
                    ResourceUtils.getDimensionPixels(R.dimen.sp_16),
                    false);
            builder.setSpan(span,
                    builder.length() - ending.length(),
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            return builder;
        }
    }
}
