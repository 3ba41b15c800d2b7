/*
 * Maps one row of the ORMLite table "account" to a plain bean that ORMLite fills by reflection
 * through its implicit no-argument constructor, binding each field to the column named in its
 * annotation. The row is keyed by customer ID and carries the account number, a role code,
 * balances, investment status flags, earnings and principal figures and a coupon count. Only the
 * balance, available amount and assets are numeric; the other money-like values are stored as
 * text. User links to a row of this table through its foreign account field.
 */
package com.galrodor.pelbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Serializable so that a User holding this account can be written out with Java serialization;
 * every field is a String or a primitive, so no extra handling is needed.
 */
@DatabaseTable(tableName = "account")
public class AccountInfo implements Serializable {
    /**
     * Primary key: ORMLite finds and updates the row by this value, and User's foreign account
     * column stores it to link the two tables.
     */
    @DatabaseField(columnName = "custId", id = true)
    private String custId;//客户ID
    /**
     * A plain column here, while in Role the same column name is the primary key.
     */
    @DatabaseField(columnName = "acctNo")
    private String acctNo;

    /**
     * Bare int role code; an object saved without setting it stores 0.
     */
    @DatabaseField(columnName = "custRole")
    private int custRole;

    /**
     * Balance, available amount and assets are doubles, so they can be compared and summed
     * directly but carry binary floating-point rounding.
     */
    @DatabaseField(columnName = "accountBalance")
    private double accountBalance;
    @DatabaseField(columnName = "availableAmount")
    private double availableAmount;
    @DatabaseField(columnName = "assets")
    private double assets;
    /**
     * Liabilities and net assets, like the frozen amount, earnings, principal, yield and bonus
     * below, are text columns: callers must parse them before any arithmetic, and an unset value
     * is null rather than zero.
     */
    @DatabaseField(columnName = "liabilities")
    private String liabilities;
    @DatabaseField(columnName = "netAssets")
    private String netAssets;
    /**
     * Status flags kept as ints; their values come from callers and are not checked here.
     */
    @DatabaseField(columnName = "automaticInvestmentStatus")
    private int automaticInvestmentStatus;

    @DatabaseField(columnName = "depositoryInvestmentStatus")
    private int depositoryInvestmentStatus;

    @DatabaseField(columnName = "freezeAmount")
    private String freezeAmount;

    @DatabaseField(columnName = "stayBackEarnings")
    private String stayBackEarnings;

    @DatabaseField(columnName = "stayBackPrincipal")
    private String stayBackPrincipal;
    @DatabaseField(columnName = "withdrawnEarnings")
    private String withdrawnEarnings;
    @DatabaseField(columnName = "withdrawnPrincipal")
    private String withdrawnPrincipal;

    @DatabaseField(columnName = "weightingYield")
    private String weightingYield;

    @DatabaseField(columnName = "redBonus")
    private String redBonus;

    /**
     * Stays 0 unless set.
     */
    @DatabaseField(columnName = "usableCouponCount")
    private int usableCouponCount;//优惠券

    /**
     * Accessors only read or write the field and never touch the database, so a change persists
     * only once a DAO saves the object.
     */
    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public double getAssets() {
        return assets;
    }

    public void setAssets(double assets) {
        this.assets = assets;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getCustRole() {
        return custRole;
    }

    public void setCustRole(int custRole) {
        this.custRole = custRole;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public String getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(String liabilities) {
        this.liabilities = liabilities;
    }

    public String getNetAssets() {
        return netAssets;
    }

    public void setNetAssets(String netAssets) {
        this.netAssets = netAssets;
    }

    public String getRedBonus() {
        return redBonus;
    }

    public void setRedBonus(String redBonus) {
        this.redBonus = redBonus;
    }

    public String getStayBackEarnings() {
        return stayBackEarnings;
    }

    public void setStayBackEarnings(String stayBackEarnings) {
        this.stayBackEarnings = stayBackEarnings;
    }

    public String getStayBackPrincipal() {
        return stayBackPrincipal;
    }

    public void setStayBackPrincipal(String stayBackPrincipal) {
        this.stayBackPrincipal = stayBackPrincipal;
    }

    public String getWeightingYield() {
        return weightingYield;
    }

    public void setWeightingYield(String weightingYield) {
        this.weightingYield = weightingYield;
    }

    public String getWithdrawnEarnings() {
        return withdrawnEarnings;
    }

    public void setWithdrawnEarnings(String withdrawnEarnings) {
        this.withdrawnEarnings = withdrawnEarnings;
    }

    public String getWithdrawnPrincipal() {
        return withdrawnPrincipal;
    }

    public void setWithdrawnPrincipal(String withdrawnPrincipal) {
        this.withdrawnPrincipal = withdrawnPrincipal;
    }

    public int getUsableCouponCount() {
        return usableCouponCount;
    }

    public void setUsableCouponCount(int usableCouponCount) {
        this.usableCouponCount = usableCouponCount;
    }

    public int getAutomaticInvestmentStatus() {
        return automaticInvestmentStatus;
    }

    public void setAutomaticInvestmentStatus(int automaticInvestmentStatus) {
        this.automaticInvestmentStatus = automaticInvestmentStatus;
    }

    public int getDepositoryInvestmentStatus() {
        return depositoryInvestmentStatus;
    }

    public void setDepositoryInvestmentStatus(int depositoryInvestmentStatus) {
        this.depositoryInvestmentStatus = depositoryInvestmentStatus;
    }
}
