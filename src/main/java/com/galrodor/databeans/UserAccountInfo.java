/*
 * Holds one user's account figures as doubles, plus creation and update metadata, through plain
 * get/set pairs with no checks or derived values. User keeps one instance and reads only
 * availableAmount from it, in getPersonalAcount. It implements Serializable, and every field is a
 * primitive or a String.
 */
package com.galrodor.databeans;

import java.io.Serializable;

/**
 * 用户账户资产信息
 */
public class UserAccountInfo implements Serializable {

	private double asset;
	private double inDueinAmount;
	private String creationUserCN;
	/**
	 * The field User reads through getPersonalAcount; it is 0 until set.
	 */
	private double availableAmount;
	private String creationDate;
	private String lastUpdateUserCN;
	private double capitalAmount;
	private double dueinAmount;
	private int rowIdx;
	private double profitAmount;
	private double receivedCapital;
	private double investAmount;
	private String lastUpdateDate;

	public double getAsset() {
		return asset;
	}

	public void setAsset(double asset) {
		this.asset = asset;
	}

	public double getInDueinAmount() {
		return inDueinAmount;
	}

	public void setInDueinAmount(double inDueinAmount) {
		this.inDueinAmount = inDueinAmount;
	}

	public String getCreationUserCN() {
		return creationUserCN;
	}

	public void setCreationUserCN(String creationUserCN) {
		this.creationUserCN = creationUserCN;
	}

	public double getAvailableAmount() {
		return availableAmount;
	}

	public void setAvailableAmount(double availableAmount) {
		this.availableAmount = availableAmount;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getLastUpdateUserCN() {
		return lastUpdateUserCN;
	}

	public void setLastUpdateUserCN(String lastUpdateUserCN) {
		this.lastUpdateUserCN = lastUpdateUserCN;
	}

	public double getCapitalAmount() {
		return capitalAmount;
	}

	public void setCapitalAmount(double capitalAmount) {
		this.capitalAmount = capitalAmount;
	}

	public double getDueinAmount() {
		return dueinAmount;
	}

	public void setDueinAmount(double dueinAmount) {
		this.dueinAmount = dueinAmount;
	}

	public int getRowIdx() {
		return rowIdx;
	}

	public void setRowIdx(int rowIdx) {
		this.rowIdx = rowIdx;
	}

	public double getProfitAmount() {
		return profitAmount;
	}

	public void setProfitAmount(double profitAmount) {
		this.profitAmount = profitAmount;
	}

	public double getReceivedCapital() {
		return receivedCapital;
	}

	public void setReceivedCapital(double receivedCapital) {
		this.receivedCapital = receivedCapital;
	}

	public double getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	@Override
	public String toString() {
		// Lists every field except asset and inDueinAmount, under the label UserAccount; null
		// strings print as "null".
		return "UserAccount [creationUserCN=" + creationUserCN + ", availableAmount=" + availableAmount + ", creationDate="
				+ creationDate + ", lastUpdateUserCN=" + lastUpdateUserCN + ", capitalAmount=" + capitalAmount
				+ ", dueinAmount=" + dueinAmount + ", rowIdx=" + rowIdx + ", profitAmount=" + profitAmount
				+ ", receivedCapital=" + receivedCapital + ", investAmount=" + investAmount + ", lastUpdateDate="
				+ lastUpdateDate + "]";
	}

}
