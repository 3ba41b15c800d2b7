/*
 * Holds one auto-invest authorization record for data binding. Each coded value (item type, time
 * limit, maximum amount) is paired with a display name. Only the display names, status and surplus
 * are @Bindable, and their setters call notifyPropertyChanged so bound views refresh. setSurplus
 * normalises numeric text before storing it. copy and equals cover the same nine fields, so a
 * snapshot taken with copy can later be compared with the live model to find edits.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.databinding.Bindable;
import android.text.TextUtils;

import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.StringUtils;

public class AutoInvestInfoModel extends BaseModel {

    /**
     * Raw code paired with authorizationItemTypeName. Its setter fires no change notification, so
     * views showing it should bind to the name, not this value.
     */
    private String authorizationItemType;

    private String authorizationItemTypeName;

    private String investTimeLimit;

    private String investTimeLimitName;

    private String maxInvestAmount;

    private String maxInvestAmountName;

    private String platformUserNo;

    private int status;

    /**
     * Holds the text produced by setSurplus: either the reformatted number or, when parsing
     * failed, the input as given.
     */
    private String surplus;

    public String getAuthorizationItemType() {
        return authorizationItemType;
    }

    public void setAuthorizationItemType(String authorizationItemType) {
        this.authorizationItemType = authorizationItemType;
    }

    @Bindable
    public String getAuthorizationItemTypeName() {
        return authorizationItemTypeName;
    }

    public void setAuthorizationItemTypeName(String authorizationItemTypeName) {
        this.authorizationItemTypeName = authorizationItemTypeName;
        notifyPropertyChanged(1);
    }

    public String getInvestTimeLimit() {
        return investTimeLimit;
    }

    public void setInvestTimeLimit(String investTimeLimit) {
        this.investTimeLimit = investTimeLimit;
    }

    @Bindable
    public String getInvestTimeLimitName() {
        return investTimeLimitName;
    }

    public void setInvestTimeLimitName(String investTimeLimitName) {
        this.investTimeLimitName = investTimeLimitName;
        notifyPropertyChanged(5);
    }

    public String getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public void setMaxInvestAmount(String maxInvestAmount) {
        this.maxInvestAmount = maxInvestAmount;
    }

    @Bindable
    public String getMaxInvestAmountName() {
        return maxInvestAmountName;
    }

    public void setMaxInvestAmountName(String maxInvestAmountName) {
        this.maxInvestAmountName = maxInvestAmountName;
        notifyPropertyChanged(8);
    }

    public String getPlatformUserNo() {
        return platformUserNo;
    }

    public void setPlatformUserNo(String platformUserNo) {
        this.platformUserNo = platformUserNo;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(9);
    }

    @Bindable
    public String getSurplus() {
        return surplus;
    }

    /**
     * Parses the text as a double and formats it with the pattern "0.##". Any exception falls back
     * to storing the input unchanged, including non-numeric text and null input
     * (Double.parseDouble throws NullPointerException for null). The notification below runs on
     * both paths.
     */
    public void setSurplus(String surplus) {
        try {
            this.surplus = StringUtils.formatWithPattern(Double.parseDouble(surplus), "0.##");
        }catch (Exception e){
            this.surplus = surplus;
        }
        notifyPropertyChanged(10);
    }

    /**
     * Assigns fields directly instead of calling the setters, so no change notifications fire and
     * surplus is not parsed and reformatted a second time.
     */
    public AutoInvestInfoModel copy(){
        AutoInvestInfoModel autoInvestInfoModel = new AutoInvestInfoModel();
        autoInvestInfoModel.authorizationItemType = this.authorizationItemType;
        autoInvestInfoModel.authorizationItemTypeName = this.authorizationItemTypeName;
        autoInvestInfoModel.investTimeLimit = this.investTimeLimit;
        autoInvestInfoModel.investTimeLimitName = this.investTimeLimitName;
        autoInvestInfoModel.maxInvestAmount = this.maxInvestAmount;
        autoInvestInfoModel.maxInvestAmountName = this.maxInvestAmountName;
        autoInvestInfoModel.platformUserNo = this.platformUserNo;
        autoInvestInfoModel.status = this.status;
        autoInvestInfoModel.surplus = this.surplus;
        return autoInvestInfoModel;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o == null || getClass() != o.getClass()){
            return false;
        }
        AutoInvestInfoModel otherModel = (AutoInvestInfoModel) o;
        return  (this.status == otherModel.status &&
                TextUtils.equals(this.authorizationItemType, otherModel.authorizationItemType) &&
                TextUtils.equals(this.authorizationItemTypeName, otherModel.authorizationItemTypeName) &&
                TextUtils.equals(this.investTimeLimit, otherModel.investTimeLimit) &&
                TextUtils.equals(this.investTimeLimitName, otherModel.investTimeLimitName) &&
                TextUtils.equals(this.maxInvestAmount, otherModel.maxInvestAmount) &&
                TextUtils.equals(this.maxInvestAmountName, otherModel.maxInvestAmountName) &&
                TextUtils.equals(this.platformUserNo, otherModel.platformUserNo) &&
                TextUtils.equals(this.surplus, otherModel.surplus)
                );
    }
}
