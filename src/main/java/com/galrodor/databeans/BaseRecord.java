/*
 * Base for dated records, adding a long record date and a byte record type. The type codes run
 * from 40 to 44, above the data category codes.
 */
package com.galrodor.databeans;

/**
 * 基本记录数据
 */
abstract public class BaseRecord extends BaseData {
	
    protected static final byte RECORD_TYPE_INCOME_4_CAPITAL = 40;
    protected static final byte RECORD_TYPE_INCOME_4_INTEREST = 41;
    protected static final byte RECORD_TYPE_BROWSED_HISTORY = 42;
    protected static final byte RECORD_TYPE_INVESTMENT = 43;
    protected static final byte RECORD_TYPE_USER_SUPPORT_PROJECT = 44;
    
    
	/**
	 * 记录日期
	 */
	protected long recordDate;
	/**
	 * 记录类别
	 */
	protected byte recordType;

	public long getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(long recordDate) {
		this.recordDate = recordDate;
	}

	public byte getRecordType() {
		return recordType;
	}

	public void setRecordType(byte recordType) {
		this.recordType = recordType;
	}
}
