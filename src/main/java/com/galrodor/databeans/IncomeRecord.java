/*
 * Holds one income entry: an amount and a return state. The record kind given to the constructor
 * is stored in dataType.
 */
package com.galrodor.databeans;

/**
 * 收益信息
 */
public class IncomeRecord extends BaseRecord {

	public static final byte MONEY_STATE_RETURNED = 1;// 已返还
	public static final byte MONEY_STATE_WAITING = 2;// 待返还

	public IncomeRecord(byte type) {
		dataType = type;
	}

	private double incomeMoney; // 收益金额
	/**
	 * Expected to hold MONEY_STATE_RETURNED or MONEY_STATE_WAITING; the default 0 is neither.
	 */
	private byte moneyState; // 资金返还状态

	public double getIncomeMoney() {
		return incomeMoney;
	}

	public void setIncomeMoney(double incomeMoney) {
		this.incomeMoney = incomeMoney;
	}

	public byte getMoneyState() {
		return moneyState;
	}

	public void setMoneyState(byte moneyState) {
		this.moneyState = moneyState;
	}

}
