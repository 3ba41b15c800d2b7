/*
 * Holds the data shown for a reviewed borrower: personal details, income, assets, credit figures
 * and the list of review attachments. Most string getters turn null into "" so values can be shown
 * directly. Several getters format raw fields: annual income gets a 万元 unit, rank is wrapped as
 * "(x级)", and sex and the credit-card flag are mapped from integer codes. hasVertifyData tells
 * whether any attachment exists.
 */
package com.galrodor.databeans;

import java.util.ArrayList;

/**
 * 资料审核
 */
public class VertifyInfo extends BaseData {

	String marital;
	String office;

	String houseLoan;

	int annualIncome;

	String residence;
	int sex;

	int age;
	String rank;
	String creditRating;
	/**
	 * degrees, jobAddress and debtNote start as "", and their getters also turn a later null into
	 * "".
	 */
	String degrees = "";
	String jobAddress = "";
	double asset;
	private int verifyId;
	private ArrayList<AttachmentVO> verifyFiles;

	double negativeEquity;
	private String riskOpinions;
	private int isCreditCard;
	private double borrowMoney;
	private int creditLimit;
	private String debtNote = "";
	/** 年龄段 **/
	private String ageRange;
	/** 职场信用评分 **/
	private String creditRecord;
	/** 年收入范围 **/
	private String annualIncomeRange;

	public int getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(int creditLimit) {
		this.creditLimit = creditLimit;
	}

	public double getBorrowMoney() {
		return borrowMoney;
	}

	public void setBorrowMoney(double borrowMoney) {
		this.borrowMoney = borrowMoney;
	}

	public int getIsCreditCard() {
		return isCreditCard;
	}

	public void setIsCreditCard(int isCreditCard) {
		this.isCreditCard = isCreditCard;
	}

	public String getRiskOpinions() {
		return riskOpinions;
	}

	public void setRiskOpinions(String riskOpinions) {
		this.riskOpinions = riskOpinions;
	}

	public double getNegativeEquity() {
		return negativeEquity;
	}

	public void setNegativeEquity(double negativeEquity) {
		this.negativeEquity = negativeEquity;
	}

	public String getCreditRating() {
		// Returns "" instead of null; getDegrees, getJobAddress, getOffice, getDebtNote,
		// getAgeRange, getCreditRecord and getAnnualIncomeRange follow the same pattern.
		return creditRating == null ? "" : creditRating;
	}

	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}

	/**
	 * Formats the stored int: 0 means unset and gives "", while 30 gives "30万元"; the getter
	 * returns a String while the setter takes an int.
	 */
	public String getAnnualIncome() {
		return annualIncome == 0 ? "" : annualIncome + "万元";
	}

	public void setAnnualIncome(int annualIncome) {
		this.annualIncome = annualIncome;
	}

	public String getMarital() {
		return marital;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public String getDegrees() {
		return degrees == null ? "" : degrees;
	}

	public void setDegrees(String degrees) {
		this.degrees = degrees;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public String getJobAddress() {
		return jobAddress == null ? "" : jobAddress;
	}

	public void setJobAddress(String jobAddress) {
		this.jobAddress = jobAddress;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getRank() {
		// Null gives ""; otherwise the rank is wrapped, e.g. "A" becomes "(A级)".
		return rank == null ? "" : "(" + rank + "级)";
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getOffice() {
		return office == null ? "" : office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getHouseLoan() {
		return houseLoan;
	}

	public void setHouseLoan(String houseLoan) {
		this.houseLoan = houseLoan;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public double getAsset() {
		return asset;
	}

	public void setAsset(double asset) {
		this.asset = asset;
	}

	public int getVerifyId() {
		return verifyId;
	}

	public void setVerifyId(int verifyId) {
		this.verifyId = verifyId;
	}

	public ArrayList<AttachmentVO> getVerifyFiles() {
		return verifyFiles;
	}

	public void setVerifyFiles(ArrayList<AttachmentVO> verifyFiles) {
		this.verifyFiles = verifyFiles;
	}

	/**
	 * 判断是否有资料审核
	 * 
	 * @return true=有
	 */
	public boolean hasVertifyData() {
		// True only when the attachment list is set and has at least one entry.
		return verifyFiles != null && !verifyFiles.isEmpty();
	}

	/** 获取性别 **/
	public String getSexStr() {
		// Code 1 maps to 男士 and 2 to 女士; any other code, including the default 0, gives "".
		if (sex == 1)
			return "男士";
		else if (sex == 2)
			return "女士";

		return "";
	}

	/** 是否有信用卡 **/
	public boolean isHasCreditCard() {
		// Only the code 1 counts as having a credit card; 0 or any other value gives false.
		return isCreditCard == 1;
	}

	public String getDebtNote() {
		return debtNote == null ? "" : debtNote;
	}

	public void setDebtNote(String debtNote) {
		this.debtNote = debtNote;
	}

	/** 年龄段 **/
	public String getAgeRange() {
		return ageRange == null ? "" : ageRange;
	}

	public void setAgeRange(String ageRange) {
		this.ageRange = ageRange;
	}

	/** 职场信用评分 **/
	public String getCreditRecord() {
		return creditRecord == null ? "" : creditRecord;
	}

	public void setCreditRecord(String creditRecord) {
		this.creditRecord = creditRecord;
	}

	/** 年收入范围 **/
	public String getAnnualIncomeRange() {
		return annualIncomeRange == null ? "" : annualIncomeRange;
	}

	public void setAnnualIncomeRange(String annualIncomeRange) {
		this.annualIncomeRange = annualIncomeRange;
	}
}
