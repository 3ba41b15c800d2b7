/*
 * Holds one contact address as plain string fields, each with a getter and a setter. Nothing is
 * checked or combined.
 */
package com.galrodor.databeans;

import java.io.Serializable;

/**
 * 用户的联系地址（personal 表的 contact）
 */
public class UserAddressDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String contactId;
	private String userId;
	private String name;
	private String phone;
	/**
	 * The region is split into province, city and county names, kept apart from the free-form
	 * address line. Nothing here joins them into one text.
	 */
	private String provinceName;
	private String cityName;
	private String countyName;
	private String address;

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
