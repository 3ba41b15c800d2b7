package com.galrodor.databeans;

/**
 * 滚动图片bean
 */
public class BannerBean extends BaseData {
    
    private String bannerName;
    private String picPath;
    private String clickUrl;
    
	/**
	 * @return the bannerName
	 */
	public String getBannerName() {
		return bannerName;
	}
	/**
	 * @param bannerName the bannerName to set
	 */
	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}
	/**
	 * @return the clickUrl
	 */
	public String getClickUrl() {
		return clickUrl;
	}
	/**
	 * @param clickUrl the clickUrl to set
	 */
	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
	/**
	 * @return the picPath
	 */
	public String getPicPath() {
		return picPath;
	}
	/**
	 * @param picPath the picPath to set
	 */
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
