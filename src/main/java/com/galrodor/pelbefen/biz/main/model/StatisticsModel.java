/*
 * Data holder for two figures, a total investment amount as a double and a user count as an int,
 * each with a getter and setter.
 */
package com.galrodor.pelbefen.biz.main.model;

import com.galrodor.pelbefen.model.BaseModel;

public class StatisticsModel extends BaseModel {
    private double totalInvestment; //总投资额
    private int users; //用户数

    public double getTotalInvestment() {
        return totalInvestment;
    }

    public void setTotalInvestment(double totalInvestment) {
        this.totalInvestment = totalInvestment;
    }

    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }
}
