package com.galrodor.databeans;

/**
 * How a bound card is shown: the bank's display name and code, and the asset names of its two icons.
 */
public class BankCardsModel {

	private final String name;
	private final String code;
	private final String leftIconName;
	private final String rightIconName;

	public BankCardsModel(String name, String code, String leftIconName, String rightIconName) {
		this.name = name;
		this.code = code;
		this.leftIconName = leftIconName;
		this.rightIconName = rightIconName;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getLeftIconName() {
		return leftIconName;
	}

	public String getRightIconName() {
		return rightIconName;
	}
}
