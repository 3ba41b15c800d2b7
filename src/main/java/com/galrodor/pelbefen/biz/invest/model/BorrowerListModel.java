/*
 * Carries an investor summary (total invested amount, item count, investor name) plus a list of
 * per-item loan rows. The list is read from the JSON key dataList through Jackson's @JsonProperty.
 * Each row is an InvestLoanDetail, a plain bean whose only behaviour is its getters and setters.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 投资
 */

public class BorrowerListModel extends BaseModel {

    /**
     * 投资贷款列表
     */
    @JsonProperty("dataList")
    private List<InvestLoanDetail> investLoanList;

    /**
     * 投资金额
     */
    private double investAmount;

    /**
     * 投资项目数
     */
    private int investItemNum;

    /**
     * 投资人名称
     */
    private String investor;

    public List<InvestLoanDetail> getInvestLoanList() {
        return investLoanList;
    }

    public void setInvestLoanList(List<InvestLoanDetail> investLoanList) {
        this.investLoanList = investLoanList;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public int getInvestItemNum() {
        return investItemNum;
    }

    public void setInvestItemNum(int investItemNum) {
        this.investItemNum = investItemNum;
    }

    public String getInvestor() {
        return investor;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }

    public static class InvestLoanDetail implements Serializable {

        /**
         * 贷款持有人
         */
        private String holderName;

        /**
         * 投资时间
         */
        private String investTime;

        /**
         * 项目金额
         */
        private double itemAmount;

        /**
         * 投资项目号
         */
        private String itemNo;

        /**
         * 项目计划期限
         */
        private int itemStageDays;

        /**
         * 项目状态
         */
        private String itemStatus;

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getInvestTime() {
            return investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public double getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(double itemAmount) {
            this.itemAmount = itemAmount;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        /**
         * Plan term in whole days. itemStatus beside it stays a string, with no mapping to text
         * here.
         */
        public int getItemStageDays() {
            return itemStageDays;
        }

        public void setItemStageDays(int itemStageDays) {
            this.itemStageDays = itemStageDays;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }
    }
}
