/*
 * Maps one row of the ORMLite table "role", keyed by account number rather than customer ID, so
 * one customer can own several role rows. custId is a plain column that User's LoginModel
 * constructor fills in; custRole and custStatus are bare int codes that stay 0 when unset.
 */
package com.galrodor.pelbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "role")
public class Role implements Serializable {

    @DatabaseField(columnName = "custId")
    private String custId;
    /**
     * Primary key, and the value User's role2 and role3 foreign columns hold.
     */
    @DatabaseField(columnName = "acctNo", id = true)
    private String acctNo;

    @DatabaseField(columnName = "custRole")
    private int custRole;
    @DatabaseField(columnName = "custStatus")
    private int custStatus;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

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
