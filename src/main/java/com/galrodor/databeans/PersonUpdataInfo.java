/*
 * Plain mutable bean carrying the profile fields a person can update. Each private field is
 * declared just above its own getter and setter instead of being grouped at the top. Values are
 * stored exactly as given and nothing is converted or checked, and unlike the neighbouring beans
 * it extends no base class. Unset string fields read as null and unset int fields read as 0.
 */
package com.galrodor.databeans;

public class PersonUpdataInfo {

    /**
     * Kept apart from joinDate. Neither setter updates the other, so callers must set whichever
     * form they later read.
     */
    private String joinDateStr;

    public String getJoinDateStr() {
        return joinDateStr;
    }

    public void setJoinDateStr(String joinDateStr) {
        this.joinDateStr = joinDateStr;
    }

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private String userEducation;

    public String getUserEducation() {
        return userEducation;
    }

    public void setUserEducation(String userEducation) {
        this.userEducation = userEducation;
    }

    private String nickName;
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Numeric id, which stays 0 until it is set.
     */
    private int personalId;

    public int getPersonalId() {
        return personalId;
    }

    public void setPersonalId(int personalId) {
        this.personalId = personalId;
    }

    private String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    private String companyLocale;

    public String getCompanyLocale() {
        return companyLocale;
    }

    public void setCompanyLocale(String companyLocale) {
        this.companyLocale = companyLocale;
    }

    /**
     * Position and pay values are kept as free-form strings, and no code or range is checked.
     */
    private String positionCode;

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    private String positionLevel;

    public String getPositionLevel() {
        return positionLevel;
    }

    public void setPositionLevel(String positionLevel) {
        this.positionLevel = positionLevel;
    }

    private String payScope;

    public String getPayScope() {
        return payScope;
    }

    public void setPayScope(String payScope) {
        this.payScope = payScope;
    }

    /**
     * Image id held as an int. It stays 0 until set, and no lookup happens here.
     */
    private int headImgId;
    public int getHeadImgId() {
        return headImgId;
    }

    public void setHeadImgId(int headImgId) {
        this.headImgId = headImgId;
    }

    private String joinDate;
    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }
}
