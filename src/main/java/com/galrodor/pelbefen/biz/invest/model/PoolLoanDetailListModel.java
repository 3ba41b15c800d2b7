/*
 * Holds the debt list of a pooled product. Project-level values (amount, name, number and a count)
 * sit on the model itself, while the individual debts arrive under the JSON key "dataList" as
 * PoolLoanDetail entries. Every member is a plain getter or setter filled by deserialization.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 普惠宝 债务列表
 */
public class PoolLoanDetailListModel extends BaseModel {

    /**
     * Mapped from "dataList"; it stays null if that key is absent. projectNum is a separate int
     * and is not derived from this list's size.
     */
    @JsonProperty("dataList")
    private List<PoolLoanDetail> poolLoanList;

    /**
     * Stored as given rather than computed as the sum of the entries' itemAmount values, so the
     * two can differ.
     */
    private double projectAmount;

    private String projectName;

    private String projectNo;

    private int projectNum;

    public List<PoolLoanDetail> getPoolLoanList() {
        return poolLoanList;
    }

    public void setPoolLoanList(List<PoolLoanDetail> poolLoanList) {
        this.poolLoanList = poolLoanList;
    }

    public double getProjectAmount() {
        return projectAmount;
    }

    public void setProjectAmount(double projectAmount) {
        this.projectAmount = projectAmount;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    /**
     * Static and Serializable. Each entry holds a holder's name and ID card string, an amount, an
     * item number and a stage length in days.
     */
    public static class PoolLoanDetail implements Serializable {

        private String holderName;

        /**
         * Held in full as received; nothing in this class masks or shortens it.
         */
        private String idCard;

        private double itemAmount;

        private String itemNo;

        /**
         * A plain int day count, stored with no unit conversion.
         */
        private int itemStageDays;

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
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

        public int getItemStageDays() {
            return itemStageDays;
        }

        public void setItemStageDays(int itemStageDays) {
            this.itemStageDays = itemStageDays;
        }
    }
}
