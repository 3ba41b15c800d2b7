/*
 * Holds the detail of one pooled investment product, filled from a response whose keys must match
 * the bean property names, because no JSON annotation renames anything here. Values are stored as
 * received: rates, amounts and progress as doubles, dates and times as unparsed strings, and the
 * status as a raw int next to its textual description. Every member is a plain getter/setter pair
 * with no validation and no derived values, so any formatting or range checks fall to the caller.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.galrodor.pelbefen.model.BaseModel;

/**
 * 普惠宝详情
 */
public class PHBDetailModel extends BaseModel {

    private String assureType;

    /**
     * Amounts such as availableAmount, itemInvestMin and itemPoolRest are doubles. When a key is
     * absent they stay at 0.0, which is indistinguishable from a real zero amount.
     */
    private double availableAmount;

    private String investmentTimeLimit;

    private String investmentWay;

    private double itemInvestMin;

    /**
     * Kept as the raw server string. Unlike RepaymentListModel.Data.getReturnTimeFormated, nothing
     * here parses it, so it is displayed in whatever format the response used.
     */
    private String itemPoolDate;

    private String itemPoolDesc;

    private String itemPoolName;

    private String itemPoolNo;

    private double itemPoolRest;

    /**
     * No range is enforced here, so whether this value is a fraction or a percentage depends only
     * on the sender.
     */
    private double itemProgress;

    private double markingInterestRate;

    private String melted;

    private String projectStatusDesc; // 投资状态描述

    private double ratItemPoolShow;

    private String repaymentWay;

    private String securityWay;

    private String startTime;

    /**
     * A raw int status with no mapping in this class; the readable text travels separately in
     * projectStatusDesc. An absent key yields 0.
     */
    private int status;

    /**
     * The private fields carry no annotations, so Jackson binds them through these JavaBean
     * getters and setters by name. Renaming an accessor changes the JSON key it reads or writes.
     */
    public String getAssureType() {
        return assureType;
    }

    public void setAssureType(String assureType) {
        this.assureType = assureType;
    }

    public String getInvestmentTimeLimit() {
        return investmentTimeLimit;
    }

    public void setInvestmentTimeLimit(String investmentTimeLimit) {
        this.investmentTimeLimit = investmentTimeLimit;
    }

    public String getInvestmentWay() {
        return investmentWay;
    }

    public void setInvestmentWay(String investmentWay) {
        this.investmentWay = investmentWay;
    }

    public double getItemInvestMin() {
        return itemInvestMin;
    }

    public void setItemInvestMin(double itemInvestMin) {
        this.itemInvestMin = itemInvestMin;
    }

    public String getItemPoolDesc() {
        return itemPoolDesc;
    }

    public void setItemPoolDesc(String itemPoolDesc) {
        this.itemPoolDesc = itemPoolDesc;
    }

    public String getItemPoolName() {
        return itemPoolName;
    }

    public void setItemPoolName(String itemPoolName) {
        this.itemPoolName = itemPoolName;
    }

    public String getItemPoolNo() {
        return itemPoolNo;
    }

    public void setItemPoolNo(String itemPoolNo) {
        this.itemPoolNo = itemPoolNo;
    }

    public double getItemPoolRest() {
        return itemPoolRest;
    }

    public void setItemPoolRest(double itemPoolRest) {
        this.itemPoolRest = itemPoolRest;
    }

    public double getItemProgress() {
        return itemProgress;
    }

    public void setItemProgress(double itemProgress) {
        this.itemProgress = itemProgress;
    }

    public double getRatItemPoolShow() {
        return ratItemPoolShow;
    }

    public void setRatItemPoolShow(double ratItemPoolShow) {
        this.ratItemPoolShow = ratItemPoolShow;
    }

    public String getRepaymentWay() {
        return repaymentWay;
    }

    public void setRepaymentWay(String repaymentWay) {
        this.repaymentWay = repaymentWay;
    }

    public String getSecurityWay() {
        return securityWay;
    }

    public void setSecurityWay(String securityWay) {
        this.securityWay = securityWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getMarkingInterestRate() {
        return markingInterestRate;
    }

    public void setMarkingInterestRate(double markingInterestRate) {
        this.markingInterestRate = markingInterestRate;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getItemPoolDate() {
        return itemPoolDate;
    }

    public void setItemPoolDate(String itemPoolDate) {
        this.itemPoolDate = itemPoolDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMelted() {
        return melted;
    }

    public void setMelted(String melted) {
        this.melted = melted;
    }

    public String getProjectStatusDesc() {
        return projectStatusDesc;
    }

    public void setProjectStatusDesc(String projectStatusDesc) {
        this.projectStatusDesc = projectStatusDesc;
    }
}
