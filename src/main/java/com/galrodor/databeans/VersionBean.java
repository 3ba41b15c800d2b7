/*
 * Holds app update information as plain strings: description, package size, forced-update flag,
 * download path and version number. Nothing is parsed or checked here.
 */
package com.galrodor.databeans;

/**
 * 版本更新数据： 更新版本信息（updatainfo） 下载地址（downLoadPath）
 * 版本号（appversion） 强制更新（forcedUpdata）
 */

public class VersionBean extends BaseData {
	/* 更新版本信息 */
	private String updatainfo;
	/* 升级包大小 */
	private String fileSize;

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/** 是否强制更新 */
	private String forcedUpdata;
	/* 下载地址 */
	private String downLoadPath;
	/* 版本号 */
	private String appversion;

	public String getForcedUpdata() {
		return forcedUpdata;
	}

	public void setForcedUpdata(String forcedUpdata) {
		this.forcedUpdata = forcedUpdata;
	}

	public String getDownLoadPath() {
		return downLoadPath;
	}

	public void setDownLoadPath(String downLoadPath) {
		this.downLoadPath = downLoadPath;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getUpdatainfo() {
		return updatainfo;
	}

	public void setUpdatainfo(String updatainfo) {
		this.updatainfo = updatainfo;
	}

}
