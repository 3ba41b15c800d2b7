/*
 * Holds one repayment entry for an investment or fund-raising record: the principal returned, the
 * return time, and status and type codes, each read and written through a plain getter and setter
 * on top of the inherited record fields.
 */
package com.galrodor.databeans;

public class InvestmentOrFundRaisingReturnRecord extends BaseRecord {

	double returnAmountTrue;//回本金
	/**
	 * Status and type are bare int codes, and nothing here limits them to a fixed set of values.
	 */
	int returnStatus;
	long returnTime;//还款时间
	int returnType;


	public double getReturnAmountTrue() {
		return returnAmountTrue;
	}
	public void setReturnAmountTrue(double returnAmountTrue) {
		this.returnAmountTrue = returnAmountTrue;
	}
	public int getReturnStatus() {
		return returnStatus;
	}
	public void setReturnStatus(int returnStatus) {
		this.returnStatus = returnStatus;
	}
	public long getReturnTime() {
		return returnTime;
	}
	public void setReturnTime(long returnTime) {
		this.returnTime = returnTime;
	}
	public int getReturnType() {
		return returnType;
	}
	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}



}
