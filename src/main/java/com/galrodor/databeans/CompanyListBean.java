/*
 * Holds the companies of a list reply.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 公司列表. The JSON key "companies" maps onto allCompanys.
 */
public class CompanyListBean extends BaseData {
	private static final long serialVersionUID = 1L;
	@JsonProperty("companies")
	private ArrayList<Company> allCompanys = new ArrayList<Company>();

	/**
	 * Returns the stored list itself, not a copy. The list starts empty, so it is non-null unless
	 * setAllCompanys is given null.
	 */
	public List<Company> getAllCompanys() {
		return allCompanys;
	}

	public void setAllCompanys(ArrayList<Company> allCompanys) {
		this.allCompanys = allCompanys;
	}
}
