/*
 * Holds the full detail of one investment project as plain fields with getters and setters.
 * Amounts, limits, progress and rates are doubles; dates are strings; statuses and repayment
 * methods are kept both as codes and as ready-made text. No setter validates or converts its
 * input, so values are shown as they were set. The only derived value is getCouponAllowDesc, which
 * turns the coupon code into a resource string or null.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

/**
 * 投资详情
 */

public class InvestDetailModel extends BaseModel {

    /**
     * 实际结束时间
     */
    private String acctualEnd;

    /**
     * 可用金额
     */
    private double availableAmount;

    /**
     * 是否允许使用优惠券
     * 1-红包；2-加息券；3-红包和加息券
     */
    private int couponAllow;

    /**
     * 创建时间
     */
    private String createdDate;

    /**
     * 信用类型
     */
    private String creditType;

    /**
     * 客户编号
     */
    private String custId;

    /**
     * 借款人年龄
     */
    private int holderAge;

    /**
     * 借款人机构名称
     */
    private String holderCpy;

    /**
     * 贷款人信用等级
     */
    private int holderCreditLevel;

    /**
     * 借款人名称
     */
    private String holderName;

    /**
     * 借款人编号
     */
    private String holderNo;

    /**
     * 投资上限
     */
    private double investMax;

    /**
     * 投资下限
     */
    private double investMin;

    /**
     * 投资人次
     */
    private int investNum;

    /**
     * 投资进度-比例
     */
    private double investProcess;

    /**
     * 投资协议
     */
    private String investProtocolUrl;

    /**
     * 投资状态
     */
    private String investStatus;

    /**
     * 项目金额
     */
    private double itemAmount;

    /**
     * 项目描述
     */
    private String itemDesc;

    /**
     * 项目风险等级
     */
    private int itemLevel;

    /**
     * 项目名称
     */
    private String itemName;

    /**
     * 项目编号
     */
    private String itemNo;

    /**
     * 项目进度比例
     */
    private double itemProccessRate;

    /**
     * 剩余投资金额
     */
    private double itemRestAmount;

    /**
     * 项目状态
     */
    private int itemStatus;
    /**
     * Display text for itemStatus. It is set on its own, and no code here derives it from the
     * numeric code or keeps the two in step.
     */
    private String itemStatusTxt;

    /**
     * 上次修改时间
     */
    private String modifyDate;

    /**
     * 预计结束时间
     */
    private String planEnd;

    /**
     * 预计开始时间
     */
    private String planStart;

    /**
     * 利润-便士
     */
    private double profitPenny;

    /**
     * 利率-展示用
     */
    private double profitShow;
    /**
     * 年化利率-投资
     */
    private double investProfitShow;
    /**
     * 年化利率-营销
     */
    private double markingProfitShow;
    /**
     * 还款方式
     */
    private int repaymentWay;
    /**
     * Display text for repaymentWay. Like itemStatusTxt, it is set separately and never derived
     * from the code here.
     */
    private String repaymentWayTxt;

    /**
     * 期限天数
     */
    private int stageDays;

    /**
     * 项目期限
     */
    private int itemTerm;

    /**
     * The dates in this class (actual end, created, modified, planned start and end) are kept as
     * the raw strings received. No parsing or format check happens here.
     */
    public String getAcctualEnd() {
        return acctualEnd;
    }

    public void setAcctualEnd(String acctualEnd) {
        this.acctualEnd = acctualEnd;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    /**
     * Code documented as 1, 2 or 3. getCouponAllowDesc reads it, and values outside that set
     * produce a null description.
     */
    public int getCouponAllow() {
        return couponAllow;
    }

    public void setCouponAllow(int couponAllow) {
        this.couponAllow = couponAllow;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public int getHolderAge() {
        return holderAge;
    }

    public void setHolderAge(int holderAge) {
        this.holderAge = holderAge;
    }

    public String getHolderCpy() {
        return holderCpy;
    }

    public void setHolderCpy(String holderCpy) {
        this.holderCpy = holderCpy;
    }

    /**
     * holderCreditLevel and itemLevel are raw ints, and this class maps neither to text.
     */
    public int getHolderCreditLevel() {
        return holderCreditLevel;
    }

    public void setHolderCreditLevel(int holderCreditLevel) {
        this.holderCreditLevel = holderCreditLevel;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderNo() {
        return holderNo;
    }

    public void setHolderNo(String holderNo) {
        this.holderNo = holderNo;
    }

    public double getInvestMax() {
        return investMax;
    }

    /**
     * No check keeps investMin at or below investMax, so code validating an amount must compare
     * against both bounds as given.
     */
    public void setInvestMax(double investMax) {
        this.investMax = investMax;
    }

    public double getInvestMin() {
        return investMin;
    }

    public void setInvestMin(double investMin) {
        this.investMin = investMin;
    }

    public int getInvestNum() {
        return investNum;
    }

    public void setInvestNum(int investNum) {
        this.investNum = investNum;
    }

    /**
     * investProcess and itemProccessRate are separate fields with separate setters. Neither is
     * computed from itemAmount or itemRestAmount here.
     */
    public double getInvestProcess() {
        return investProcess;
    }

    public void setInvestProcess(double investProcess) {
        this.investProcess = investProcess;
    }

    public String getInvestProtocolUrl() {
        return investProtocolUrl;
    }

    public void setInvestProtocolUrl(String investProtocolUrl) {
        this.investProtocolUrl = investProtocolUrl;
    }

    public String getInvestStatus() {
        return investStatus;
    }

    public void setInvestStatus(String investStatus) {
        this.investStatus = investStatus;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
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

    public double getItemProccessRate() {
        return itemProccessRate;
    }

    public void setItemProccessRate(double itemProccessRate) {
        this.itemProccessRate = itemProccessRate;
    }

    /**
     * Not recomputed when itemAmount or the progress fields change; it holds whatever value was
     * last set.
     */
    public double getItemRestAmount() {
        return itemRestAmount;
    }

    public void setItemRestAmount(double itemRestAmount) {
        this.itemRestAmount = itemRestAmount;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemStatusTxt() {
        return itemStatusTxt;
    }

    public void setItemStatusTxt(String itemStatusTxt) {
        this.itemStatusTxt = itemStatusTxt;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getPlanEnd() {
        return planEnd;
    }

    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }

    public String getPlanStart() {
        return planStart;
    }

    public void setPlanStart(String planStart) {
        this.planStart = planStart;
    }

    public double getProfitPenny() {
        return profitPenny;
    }

    public void setProfitPenny(double profitPenny) {
        this.profitPenny = profitPenny;
    }

    /**
     * profitShow, investProfitShow and markingProfitShow are three independent rates. Nothing here
     * adds them together or picks one for display.
     */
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

    public int getRepaymentWay() {
        return repaymentWay;
    }

    public void setRepaymentWay(int repaymentWay) {
        this.repaymentWay = repaymentWay;
    }

    public String getRepaymentWayTxt() {
        return repaymentWayTxt;
    }

    public void setRepaymentWayTxt(String repaymentWayTxt) {
        this.repaymentWayTxt = repaymentWayTxt;
    }

    /**
     * stageDays and itemTerm are separate ints, and this class does not convert between them.
     */
    public int getStageDays() {
        return stageDays;
    }

    public void setStageDays(int stageDays) {
        this.stageDays = stageDays;
    }

    public int getItemTerm() {
        return itemTerm;
    }

    public void setItemTerm(int itemTerm) {
        this.itemTerm = itemTerm;
    }

    /**
     * Maps couponAllow values 1, 2 and 3 to their resource strings. Any other value, including the
     * default 0, returns null rather than an empty string, so a view bound to this must accept
     * null. The return type is CharSequence, though every non-null result is a String.
     */
    public CharSequence getCouponAllowDesc() {
        String couponDesc ;
        switch (couponAllow) {
        case 1:
            couponDesc = ResourceUtils.getString(R.string.support_red_packet);
            break;
        case 2:
            couponDesc = ResourceUtils.getString(R.string.support_rate_coupon);
            break;
        case 3:
            couponDesc = ResourceUtils.getString(R.string.support_red_packet_and_rate_coupon);
            break;
        default:
            couponDesc = null;
            break;
        }
        return couponDesc;
    }
}
