/*
 * Holds one user's visibility setting: the user id as a string and a visibleType code, with the
 * three VISIBLE_TYPE constants naming the code values.
 */
package com.galrodor.databeans;

/**
 * 对应user后台的user_visibility表的一条数据
 */
public class VisibilityUser extends BaseData {
	/** 选择了不可见权限 */
	public static final byte VISIBLE_TYPE_DISENABLE = 3;
	/** 选择了可见权限 */
	public static final byte VISIBLE_TYPE_ENABLE = 2;
	/** 未选择权限 */
	public static final byte VISIBLE_TYPE_UNSELECT = 1;

	String userId;
	/**
	 * Stored as an int while the constants are bytes; the setter accepts any value without
	 * checking it against them.
	 */
	int visibleType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getVisibleType() {
		return visibleType;
	}

	public void setVisibleType(int visibleType) {
		this.visibleType = visibleType;
	}

}
