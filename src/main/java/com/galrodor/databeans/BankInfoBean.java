package com.galrodor.databeans;

import java.io.Serializable;

/**
 * A bank the depository account can use: its name, its code at the depository and its logo.
 */
public class BankInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String bankName;
	private final String bankCode;
	private final int bankImgId;

	public BankInfoBean(String bankName, String bankCode, int bankImgId) {
		this.bankName = bankName;
		this.bankCode = bankCode;
		this.bankImgId = bankImgId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public int getBankImgId() {
		return bankImgId;
	}
}
