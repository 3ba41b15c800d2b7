/*
 * Holds the user profile fields that can be edited. toJson turns the whole bean into an org.json
 * JSONObject through JsonUtil.toJsonObject for sending.
 */
package com.galrodor.databeans;

import com.galrodor.util.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展的用户信息
 *
 */
public class EditUserInfo {

    private String userEducation;// 学历
    private String nickName;// 昵称
    /**
     * Unlike the other fields, this is an int, so it serializes as 0 when never set.
     */
    private int personalId;// 用户id
    private String companyCode;// 公司名称______不是地址的编号
    private String companyLocale;// 公司地址______不是名称
    private String positionCode;// 职位编号
    private String positionLevel;// 职位级别

    /**
     * Kept as text.
     */
    private String payScope;// 职位级别范围

    public String getUserEducation() {
        return userEducation;
    }

    public void setUserEducation(String userEducation) {
        this.userEducation = userEducation;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPersonalId() {
        return personalId;
    }

    public void setPersonalId(int personalId) {
        this.personalId = personalId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyLocale() {
        return companyLocale;
    }

    public void setCompanyLocale(String companyLocale) {
        this.companyLocale = companyLocale;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionLevel() {
        return positionLevel;
    }

    public void setPositionLevel(String positionLevel) {
        this.positionLevel = positionLevel;
    }

    public String getPayScope() {
        return payScope;
    }

    public void setPayScope(String payScope) {
        this.payScope = payScope;
    }

    /**
     * 转化为传输json
     */
    public JSONObject toJson() {
        // Stays null if conversion fails.
        JSONObject jsonObject = null;
        try {
            // Serializes this bean, so its getters decide which keys appear.
            jsonObject = JsonUtil.toJsonObject(this);
        } catch (IOException | JSONException e) {
            // IOException and JSONException are only printed, so callers receive null and must
            // check for it.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
