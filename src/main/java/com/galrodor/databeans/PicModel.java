/*
 * Picture bean that tracks a URL, a loading state drawn from the three state constants, and the
 * width and height used for display.
 */
package com.galrodor.databeans;

public class PicModel extends BaseData {
	/**
	 * Fixed version id used by Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final byte PIC_STATE_NO_URL= 1;
	public static final byte PIC_STATE_FILLING = 2;
	public static final byte PIC_STATE_FILLED = 3;
	/**
	 * 图片的连接地址
	 */
	private String picUrl;
	/**
	 * 图片状态
	 */
	private byte picState;
	
	/**
	 * 图片显示的实际宽和高
	 */
	private int displayW,displayH;
	
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public byte getPicState() {
		return picState;
	}

	public void setPicState(byte picState) {
		this.picState = picState;
	}

	public int getDisplayW() {
		return displayW;
	}

	/**
	 * Leaves picState at 0, which matches none of the state constants, and leaves both display
	 * sizes at 0 until they are set.
	 */
	public PicModel() {
		super();
	}

	public PicModel(String picUrl, byte picState) {
		super();
		this.picUrl = picUrl;
		this.picState = picState;
	}

	public void setDisplayW(int displayW) {
		this.displayW = displayW;
	}

	public int getDisplayH() {
		return displayH;
	}

	public void setDisplayH(int displayH) {
		this.displayH = displayH;
	}
}
