/*
 * Holds the repayment plan recalculated after the investment amount changes. It keeps four totals
 * on the model and a per-installment Plan list read from "dataList". None of the totals is derived
 * from the list in this code; each is stored exactly as deserialized.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 修改投资金额后收益的回款计划
 */
public class ProfitPlanCalculateModel extends BaseModel {

    /**
     * The four totals are independent doubles. Nothing here enforces that profitAmountTotal equals
     * principal plus interest, or that the totals match the sums over planList.
     */
    private double profitAmountTotal;

    private double profitPrincipalTotal;

    private double profitMarkingTotal;

    private double profitInterestTotal;

    /**
     * Each Plan is one installment, kept in the order received. installNo is carried separately
     * rather than taken from the list index.
     */
    @JsonProperty("dataList")
    private List<Plan> planList;

    public double getProfitAmountTotal() {
        return profitAmountTotal;
    }

    public void setProfitAmountTotal(double profitAmountTotal) {
        this.profitAmountTotal = profitAmountTotal;
    }

    public double getProfitPrincipalTotal() {
        return profitPrincipalTotal;
    }

    public void setProfitPrincipalTotal(double profitPrincipalTotal) {
        this.profitPrincipalTotal = profitPrincipalTotal;
    }

    public double getProfitMarkingTotal() {
        return profitMarkingTotal;
    }

    public void setProfitMarkingTotal(double profitMarkingTotal) {
        this.profitMarkingTotal = profitMarkingTotal;
    }

    public double getProfitInterestTotal() {
        return profitInterestTotal;
    }

    public void setProfitInterestTotal(double profitInterestTotal) {
        this.profitInterestTotal = profitInterestTotal;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    /**
     * Serializable static nested class. installNo is an int here, whereas RepaymentListModel.Data
     * holds its installment number as a string such as "02/012".
     */
    public static class Plan implements Serializable {

        private int installNo;

        /**
         * Stored, not computed from repaymentPrincipal and repaymentProfit. For example, the
         * values 100, 90 and 10 stay consistent only if the sender made them so.
         */
        private double repaymentAmount;

        private double repaymentProfit;

        private double repaymentPrincipal;

        public int getInstallNo() {
            return installNo;
        }

        public void setInstallNo(int installNo) {
            this.installNo = installNo;
        }

        public double getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public double getRepaymentPrincipal() {
            return repaymentPrincipal;
        }

        public void setRepaymentPrincipal(double repaymentPrincipal) {
            this.repaymentPrincipal = repaymentPrincipal;
        }

        public double getRepaymentProfit() {
            return repaymentProfit;
        }

        public void setRepaymentProfit(double repaymentProfit) {
            this.repaymentProfit = repaymentProfit;
        }
    }

}
