/*
 * Plain bean for one company: an id, a code and a name, each with a getter and a setter.
 */
package com.galrodor.databeans;

import java.io.Serializable;

/**
 * 公司：一个用户的工作单位，或公司列表中的一项
 */
public class Company implements Serializable {
	private static final long serialVersionUID = 1L;

	private int companyId;
	private String companyCode;
	private String companyName;

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * Returning the name means that a Company turned into text, for example a row of an
	 * ArrayAdapter, shows its name. It returns null when no name was set.
	 */
	@Override
	public String toString() {
		return companyName;
	}
}
