/*
 * Holds one support order: its id, the supported project id, the supporting User, the amount and
 * the creation time. Jackson maps the JSON keys id and productId onto the two ids.
 * getTradeCreateTimeLong converts the stored time to milliseconds. getSupporterName picks a
 * display name from the supporter and falls back to a fixed text.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 对应user后台的users_support的一条数据
 */
public class UsersSupportRecord extends BaseRecord {

	@JsonProperty("id")
	private int supportRecordID; // 订单号

	@JsonProperty("productId")
	private int supportedProjectID; // 支持的项目编号

	public UsersSupportRecord() {
		super();
		// Sets the inherited dataType to 44 after the base constructor runs.
		this.dataType = 44;
	}

	User supporter;
	double tradeAmount;
	/**
	 * 交易创建时间，不足13位时按秒数处理，取值时转换为毫秒数
	 */
	long tradeCreateTimeLong;

	public int getSupportRecordID() {
		return supportRecordID;
	}

	public void setSupportRecordID(int supportRecordID) {
		this.supportRecordID = supportRecordID;
	}

	public int getSupportedProjectID() {
		return supportedProjectID;
	}

	public void setSupportedProjectID(int supportedProjectID) {
		this.supportedProjectID = supportedProjectID;
	}

	public User getSupporter() {
		return supporter;
	}

	public void setSupporter(User supporter) {
		this.supporter = supporter;
	}

	public double getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public long getTradeCreateTimeLong() {
		// Counts the decimal digits to decide the unit: fewer than 13 is treated as seconds, e.g.
		// 1234567890 returns 1234567890000, while a 13-digit value is returned unchanged; 0 stays
		// 0.
		String date = "" + tradeCreateTimeLong;
		if (date.length() < 13) {
			return tradeCreateTimeLong * 1000;
		}
		return tradeCreateTimeLong;
	}

	public void setTradeCreateTimeLong(long tradeCreateTimeLong) {
		this.tradeCreateTimeLong = tradeCreateTimeLong;
	}


	/**
	 *
	 * @return 1.如果支持者实名了，显示支持者的实名；2.如果支持者没实名，但昵称不为空，显示支持者的昵称；3.如果支持者没实名，没昵称，显示支持者的手机
	 * 4.如果以上都不符合，显示"保密"
	 */
	public String getSupporterName()
	{
		String supporterName = "";
		if(supporter!=null)
		{
			supporterName=supporter.getRealName();
			if(StringUtil.isEmpty(supporterName))
			{
				supporterName=supporter.getNickName();
				if(StringUtil.isEmpty(supporterName))
				{
					supporterName=supporter.getTelNo();
				}
			}
		}
		// A null supporter leaves the name empty, so it also returns "保密".
		return  StringUtil.isEmpty(supporterName) ? "保密" : supporterName;
	}
}
