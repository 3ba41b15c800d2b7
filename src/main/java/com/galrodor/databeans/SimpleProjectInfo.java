/*
 * Bid-progress snapshot for one project: amount already raised, number of users who have bid, and
 * amount still open, each with a plain getter and setter.
 */
package com.galrodor.databeans;

/**
 * <p>投标的简单项目信息</p>
 */
public class SimpleProjectInfo extends BaseData {
    /**
     * Amounts are stored as int, so they hold whole numbers only, with no fractional part.
     */
    private int alreadyAmount;
    private int alreadyUserCount;
    private int leftAmount;

    public int getAlreadyAmount() {
        return alreadyAmount;
    }

    public void setAlreadyAmount(int alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }

    public int getAlreadyUserCount() {
        return alreadyUserCount;
    }

    public void setAlreadyUserCount(int alreadyUserCount) {
        this.alreadyUserCount = alreadyUserCount;
    }

    public int getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(int leftAmount) {
        this.leftAmount = leftAmount;
    }
}
