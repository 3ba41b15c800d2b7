/*
 * Describes a picture by a remote URL and a local path, plus a byte saying where it comes from,
 * which takes one of the three source constants declared here.
 */
package com.galrodor.databeans;

/**
 * 图片数据
 */
public class PicData {

    /**
     * 未定义
     */
    public static final byte PIC_SOURCE_DEF                 = 0;
	/**
	 * 服务器
	 */
	public static final byte PIC_SOURCE_FROM_SERVER         = 1;
	/**
	 * 本地路径
	 */
	public static final byte PIC_SOURCE_FROM_LOCAL          = 2;
	
	private String picUrl;
	private String picLocalDir;

	/**
	 * Starts at 0, the undefined source. The two-argument constructor leaves it there, so callers
	 * must set it explicitly, and the setter accepts any byte.
	 */
	private byte picSourceType = 0;
	public PicData() {
	}
	public PicData(String picUrl, String picLocalDir) {
		this.picUrl = picUrl;
		this.picLocalDir = picLocalDir;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicLocalDir() {
		return picLocalDir;
	}

	public void setPicLocalDir(String picLocalDir) {
		this.picLocalDir = picLocalDir;
	}

	public byte getPicSourceType() {
		return picSourceType;
	}

	public void setPicSourceType(byte picSourceType) {
		this.picSourceType = picSourceType;
	}
	
	
}
