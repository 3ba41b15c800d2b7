/*
 * Holds the fields of a login response: customer id, token, mobile number, an int customer type,
 * two Role objects and a list of per-account entries. Each DataListBean pairs an account number
 * with int role and status codes. DataListBean is Serializable, so entries can travel through Java
 * serialization. The class has plain getters and setters and no logic.
 */
package com.galrodor.pelbefen.biz.account.model;

import com.galrodor.pelbefen.db.bean.Role;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class LoginModel extends BaseModel {
    private String custId;
    private String token;
    private Role custRole2;
    private Role custRole3;
    private String custMobile;
    /**
     * custType is a primitive, so an absent value reads as 0.
     */
    private int custType;
    /**
     * Null until setDataList is called; no empty-list default is created.
     */
    private List<DataListBean> dataList;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Role getCustRole2() {
        return custRole2;
    }

    public void setCustRole2(Role custRole2) {
        this.custRole2 = custRole2;
    }

    public Role getCustRole3() {
        return custRole3;
    }

    public void setCustRole3(Role custRole3) {
        this.custRole3 = custRole3;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * custRole and custStatus are ints that default to 0, so a 0 here cannot be told apart from a
     * value that was never set.
     */
    public static class DataListBean implements Serializable {
        private String acctNo;
        private int custRole;
        private int custStatus;

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public int getCustRole() {
            return custRole;
        }

        public void setCustRole(int custRole) {
            this.custRole = custRole;
        }

        public int getCustStatus() {
            return custStatus;
        }

        public void setCustStatus(int custStatus) {
            this.custStatus = custStatus;
        }
    }
}
