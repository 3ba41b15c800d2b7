/*
 * Holds one work and address record for a user: employer, position, pay scope and join date, plus
 * a nested address detail that Jackson maps from the JSON key "contact". User delegates most of
 * its work accessors to this class. getCompany creates an empty Company on first access, so
 * getCompanyName and setCompanyName always have an object to use. The address detail stays null
 * until it is set.
 */
package com.galrodor.databeans;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 对应user后台的personal表的一条数据
 */
public class UserExperience extends BaseData {
	@JsonProperty("contact")
	private UserAddressDetail userAddressDetail;
	private String joinDate;
	private Company company;
	private String payScope;
	private boolean currentFlag;// 是否为正在工作的单位
	private String companyLocale;
	private String positionCode;
	private String topEducation;
	private String positionLevel;
	private int personalId;

	public UserAddressDetail getUserAddressDetail() {
		return userAddressDetail;
	}

	public void setUserAddressDetail(UserAddressDetail userAddressDetail) {
		this.userAddressDetail = userAddressDetail;
	}

	public String getId() {
		// Exposes the address detail's contact id as this record's id; returns null when no
		// address detail is set, and setId ignores the call in that case.
		return userAddressDetail != null ? userAddressDetail.getContactId() : null;
	}

	public void setId(String id) {
		if (null != userAddressDetail) {
			userAddressDetail.setContactId(id);
		}
	}

	public String getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	public Company getCompany() {
		// Lazily creates and keeps an empty Company, so this never returns null and
		// User.getCompany sees a Company whenever an experience record exists.
		if (null == company)
			company = new Company();
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public String getPayScope() {
		return payScope;
	}

	public void setPayScope(String payScope) {
		this.payScope = payScope;
	}

	public boolean isCurrentFlag() {
		return currentFlag;
	}

	public void setCurrentFlag(boolean currentFlag) {
		this.currentFlag = currentFlag;
	}

	public String getCompanyLocale() {
		return companyLocale;
	}

	public void setCompanyLocale(String companyLocale) {
		this.companyLocale = companyLocale;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getTopEducation() {
		return topEducation;
	}

	public void setTopEducation(String topEducation) {
		this.topEducation = topEducation;
	}

	public String getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(String positionLevel) {
		this.positionLevel = positionLevel;
	}

	public int getPersonalId() {
		return personalId;
	}

	public void setPersonalId(int personalId) {
		this.personalId = personalId;
	}

	public String getCompanyName() {
		return getCompany().getCompanyName();
	}

	public void setCompanyName(String companyName) {
		getCompany().setCompanyName(companyName);
	}
}
