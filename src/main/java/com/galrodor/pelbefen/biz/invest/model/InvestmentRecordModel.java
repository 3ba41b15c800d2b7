/*
 * Holds a list of ordinary-loan investment records, filled by Jackson from a response whose
 * records sit under the JSON key "dataList". Each entry is a nested InvestmentRecord bean carrying
 * amounts, customer details, item identifiers, a status code and a PDF link. Data only flows in
 * through the setters during deserialization and out through the getters; no member computes or
 * checks anything.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseModel, and the only state it declares itself is the record list below.
 */
public class InvestmentRecordModel extends BaseModel {

    /**
     * 普通标投资记录
     */

    @JsonProperty("dataList")
    private List<InvestmentRecord> investmentRecords;

    /**
     * Returns the list exactly as held. It stays null until it is set or a response carrying
     * "dataList" is deserialized, so callers must check for null before iterating.
     */
    public List<InvestmentRecord> getInvestmentRecords() {
        return investmentRecords;
    }

    public void setInvestmentRecords(List<InvestmentRecord> investmentRecords) {
        this.investmentRecords = investmentRecords;
    }

    /**
     * Static nested class, so Jackson can build it without an outer instance. It implements
     * Serializable although the enclosing model does not, so a single record can be serialized by
     * itself; all its fields are primitives or strings.
     */
    public static class InvestmentRecord implements Serializable {

        /**
         * Amounts are binary doubles, so a value such as 0.1 is not exact, and sums or equality
         * checks over many records should allow for rounding.
         */
        private double amtIvmtTotal;

        private double amtProfit;

        private double amtSumExtraSource;

        private String custMobile;

        private String custName;

        private String datIvmt;

        private String itemName;

        private String itemNo;

        /**
         * A raw int code that nothing in this class interprets. A missing key leaves it at 0,
         * which cannot be told apart from a real code of 0.
         */
        private int ivsStatus;

        private double profitShow;

        private String viewpdfUrl;

        public double getAmtIvmtTotal() {
            return amtIvmtTotal;
        }

        public void setAmtIvmtTotal(double amtIvmtTotal) {
            this.amtIvmtTotal = amtIvmtTotal;
        }

        public double getAmtProfit() {
            return amtProfit;
        }

        public void setAmtProfit(double amtProfit) {
            this.amtProfit = amtProfit;
        }

        public double getAmtSumExtraSource() {
            return amtSumExtraSource;
        }

        public void setAmtSumExtraSource(double amtSumExtraSource) {
            this.amtSumExtraSource = amtSumExtraSource;
        }

        public String getCustMobile() {
            return custMobile;
        }

        public void setCustMobile(String custMobile) {
            this.custMobile = custMobile;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getDatIvmt() {
            return datIvmt;
        }

        public void setDatIvmt(String datIvmt) {
            this.datIvmt = datIvmt;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public int getIvsStatus() {
            return ivsStatus;
        }

        public void setIvsStatus(int ivsStatus) {
            this.ivsStatus = ivsStatus;
        }

        public double getProfitShow() {
            return profitShow;
        }

        public void setProfitShow(double profitShow) {
            this.profitShow = profitShow;
        }

        public String getViewpdfUrl() {
            return viewpdfUrl;
        }

        public void setViewpdfUrl(String viewpdfUrl) {
            this.viewpdfUrl = viewpdfUrl;
        }
    }
}
