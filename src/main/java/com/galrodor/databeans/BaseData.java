/*
 * Serializable base for the data beans, giving each one a category byte and an integer id. The
 * categories count up from ads at 1 through message, user and record to coupon at 5.
 */
package com.galrodor.databeans;

import java.io.Serializable;

abstract public class BaseData implements Serializable {
	
	protected static final byte DATA_CATORY_ADS = 1;
	protected static final byte DATA_CATORY_MESSAGE = DATA_CATORY_ADS + 1;
	protected static final byte DATA_CATORY_USER = DATA_CATORY_MESSAGE + 1;
	protected static final byte DATA_CATORY_RECORD = DATA_CATORY_USER + 1;
	protected static final byte DATA_CATORY_COUPON = DATA_CATORY_RECORD + 1;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 分类标记
	 */
	protected byte dataType;
	protected int dataId;

	public byte getDataType() {
		return this.dataType;
	}

	public int getDataID() {
		return dataId;
	}

	public void setDataID(int dataId) {
		this.dataId = dataId;
	}
	
	

}
