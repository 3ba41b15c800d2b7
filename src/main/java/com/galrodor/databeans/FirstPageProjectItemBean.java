/*
 * Holds one item of a first-page project list and turns two of its loosely typed string attributes
 * into display values: attr3 becomes an action label and attr4 becomes a whole-number percentage.
 * All other members store and return the strings they are given, unchanged.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;

public class FirstPageProjectItemBean extends BaseData {
	private String desc;// 描述
	private String rowIdx;
	private String clickUrl;// 跳转地址
	private String picPath;// 图片路径
	private String bannerName;// 图片标题
	private String attr1;
	private String attr2;
	private String attr3; // 是否可以投资
	private String attr4; // 浮点数 进度百分比

	/**
	 * Parses attr3 through StringUtil.parseInt with 0 as the fallback. A result of 0 gives the
	 * "投资" label; any other number gives "查看".
	 */
	public String getIsInvesment() {

		Integer inves = StringUtil.parseInt(attr3, 0);
		if (inves == 0) {
			return "投资";
		}
		return "查看";
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getRowIdx() {
		return rowIdx;
	}

	public void setRowIdx(String rowIdx) {
		this.rowIdx = rowIdx;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public String getAttr1() {
		return attr1;
	}

	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}

	public String getAttr2() {
		return attr2;

	}

	public void setAttr2(String attr2) {
		this.attr2 = attr2;
	}

	public String getAttr3() {
		return attr3;
	}

	public void setAttr3(String attr3) {
		this.attr3 = attr3;
	}

	public String getAttr4() {
		return attr4;
	}

	/**
	 * Scales the float string by 100 and truncates, so "0.456" becomes 45.6 and then 45. A null
	 * attr4 makes Float.valueOf throw NullPointerException and an unparseable one throws
	 * NumberFormatException; both are caught and yield 0.
	 */
	public Integer getAttr4Proress() {
		Integer progress;

		try {
			progress = Float.valueOf(Float.valueOf(attr4) * 100).intValue();
		} catch (NumberFormatException | NullPointerException e) {
			progress = 0;
		}
		return progress;
	}

	public void setAttr4(String attr4) {
		this.attr4 = attr4;
	}

}
