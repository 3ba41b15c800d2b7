/*
 * Base message bean filled from JSON, where "description" feeds the content and "createTimeLong"
 * the timestamp. Subclasses set the inherited type code to one of the constants declared here, and
 * two getters derive display values from the stored timestamp.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;

import org.codehaus.jackson.annotate.JsonProperty;

public class NetMessage extends BaseData {
	public static final byte MSG_TYPE_INVITE = 20;//邀请
	public static final byte MSG_TYPE_SYS = 21;//系统
	public static final byte MSG_TYPE_BUSINESS_PROJECT = 22;//业务项目

	/**
	 * 消息内容
	 */
	@JsonProperty("description")
	protected String msgContent;
	

	@JsonProperty("createTimeLong")
	protected long msgDate;
	
	protected boolean isReaded;

	private CommonUser msgOwer;

	public long getMsgDate() {
        // Treats a value with fewer than 13 digits as seconds and appends three zeros to get
        // milliseconds, e.g. 1500000000 becomes 1500000000000. A 13-digit value is returned
        // unchanged.
        String dateStr = msgDate + "";
        if (dateStr.length() < 13) {
            dateStr = dateStr + "000";
            return Long.valueOf(dateStr);
        }
        return msgDate;
	}

	public void setMsgDate(long msgDate) {
		this.msgDate = msgDate;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}


	public boolean isReaded() {
		return isReaded;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public CommonUser getMsgOwer() {
		return msgOwer;
	}

	public void setMsgOwer(CommonUser msgOwer) {
		this.msgOwer = msgOwer;
	}
	
	public String getMsgCreatedDistanceTime(){ 
		String time = "";
		// A zero timestamp gives an empty string instead of a relative time.
		if (msgDate == 0) {
			return time;
		}else{
			time = StringUtil.getTimeDistance(msgDate);
			// Appends the suffix 前 unless the helper returned the literal 刚刚.
			if (!"刚刚".equals(time)) {
				time += "前";
			}
		}
		return time;
	}
	
}
