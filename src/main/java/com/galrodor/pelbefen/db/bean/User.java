/*
 * Stores the logged-in customer as a row of the ORMLite table "user", keyed by customer ID and
 * holding the session token, mobile number and customer type. Two optional Role rows and one
 * AccountInfo row hang off it as foreign fields, which ORMLite loads in full whenever a User is
 * read. The LoginModel constructor copies a login result into this shape and stamps each role with
 * the customer ID; the account link is set separately through setAccount.
 */
package com.galrodor.pelbefen.db.bean;

import android.support.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrodor.pelbefen.biz.account.model.LoginModel;

import java.io.Serializable;

/**
 * 用户数据库
 */
@DatabaseTable(tableName = "user")
public class User implements Serializable {
    @DatabaseField(columnName = "custId", id = true)
    private String custId;
    @DatabaseField(columnName = "token")
    private String token;
    /**
     * The Java name differs from the column name "mobile", and queries must use the column name.
     */
    @DatabaseField(columnName = "mobile")
    private String custMobile;

    @DatabaseField(columnName = "custType")
    private int custType;

    /**
     * A foreign field stores only the referenced row's id. foreignAutoRefresh makes ORMLite load
     * the whole Role or AccountInfo on each query, but saving a User does not save those rows.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Role role2;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Role role3;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private AccountInfo account;


    /**
     * No-argument constructor ORMLite needs to build objects from rows it reads.
     */
    public User() {
    }

    public User(@NonNull LoginModel loginModel) {
        this.custId = loginModel.getCustId();
        this.token = loginModel.getToken();
        this.custMobile = loginModel.getCustMobile();
        this.custType = loginModel.getCustType();

        // A null role is skipped and the field stays null. A present role gets this custId, so the
        // stored role row points back to its owner.
        Role custRole2 = loginModel.getCustRole2();
        if (null != custRole2) {
            custRole2.setCustId(this.custId);
            this.role2 = custRole2;
        }
        Role custRole3 = loginModel.getCustRole3();
        if (null != custRole3) {
            custRole3.setCustId(this.custId);
            this.role3 = custRole3;
        }
    }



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

    public Role getRole2() {
        return role2;
    }

    public void setRole2(Role role2) {
        this.role2 = role2;
    }

    public Role getRole3() {
        return role3;
    }

    public void setRole3(Role role3) {
        this.role3 = role3;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }
}
