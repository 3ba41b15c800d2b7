/*
 * Holds pooled-product investment records that Jackson reads from the "dataList" key. Each
 * InvestRecord describes one investment batch and carries a nested list of Loaner entries, each of
 * which pairs a holder name with an amount. The response fills the nested lists through the
 * setters, and callers read them back through the getters; no member computes anything.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.util.List;

/**
 * 普惠宝投资记录
 */
public class PHBInvestRecordModel extends BaseModel {

    /**
     * Bound to "dataList" in JSON. It is null until it is set or present in the response.
     */
    @JsonProperty("dataList")
    private List<InvestRecord> investRecords;

    public List<InvestRecord> getInvestRecords() {
        return investRecords;
    }

    public void setInvestRecords(List<InvestRecord> investRecords) {
        this.investRecords = investRecords;
    }

    /**
     * Unlike the nested record types in the other models here, this class and Loaner do not
     * implement Serializable.
     */
    public static class InvestRecord {

        private double investAmount;

        private String investBatchNo;

        /**
         * This count is stored independently of loanerList, and nothing here keeps it equal to
         * that list's size.
         */
        private int investItemNum;

        private String investTime;

        private String investor;

        /**
         * Null when the response carries no loaner list, so callers must check before iterating.
         */
        private List<Loaner> loanerList;

        public double getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(double investAmount) {
            this.investAmount = investAmount;
        }

        public String getInvestBatchNo() {
            return investBatchNo;
        }

        public void setInvestBatchNo(String investBatchNo) {
            this.investBatchNo = investBatchNo;
        }

        public int getInvestItemNum() {
            return investItemNum;
        }

        public void setInvestItemNum(int investItemNum) {
            this.investItemNum = investItemNum;
        }

        public String getInvestTime() {
            return investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public String getInvestor() {
            return investor;
        }

        public void setInvestor(String investor) {
            this.investor = investor;
        }

        public List<Loaner> getLoanerList() {
            return loanerList;
        }

        public void setLoanerList(List<Loaner> loanerList) {
            this.loanerList = loanerList;
        }

        /**
         * Static, so Jackson can build each Loaner without an enclosing InvestRecord instance.
         */
        public static class Loaner {

            private String holderName;

            private double itemAmount;

            public String getHolderName() {
                return holderName;
            }

            public void setHolderName(String holderName) {
                this.holderName = holderName;
            }

            public double getItemAmount() {
                return itemAmount;
            }

            public void setItemAmount(double itemAmount) {
                this.itemAmount = itemAmount;
            }
        }
    }
}
