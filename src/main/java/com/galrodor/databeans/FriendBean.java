/*
 * Represents one contact in a friend list by pairing list-only state (selection, sort letter,
 * source, relation type, mobile) with a User object that holds the profile. Most profile getters
 * and setters delegate to that User through getFriendInfo, which creates an empty User on first
 * access. Reading any delegated value therefore never fails on a missing profile, but it does
 * leave friendInfo set. The FRIEND_TYPE and FRIEND_SRC constants are the values kept in friendType
 * and friendSrc.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;

/**
 * 联系人Bean
 */
public class FriendBean extends BaseData {
	/**
	 * 用户的相关状态
	 */
	public static final int FRIEND_TYPE_DELETE = -1;// 删除
	/**
	 * The type codes are not listed in numeric order: 2 is FRIEND_TYPE_SEND_ADD further down. The
	 * codes taken therefore run from -2 to 6, and a new code must avoid all of them.
	 */
	public static final int FRIEND_TYPE_NO_RELATION = -2;// 本地联系人
	public static final int FRIEND_TYPE_HAVE_INVITED = 0;// 已邀请
	public static final int FRIEND_TYPE_HAVE_REGISTERED = 1;// 已注册但是不是我的好友
	public static final int FRIEND_TYPE_REFUSE = 3;// 拒绝
	public static final int FRIEND_TYPE_HAVE_ACCEPT = 4;// 已接受(既好友)
	public static final int FRIEND_TYPE_ACCEPT_ADD = 5;// 接受加好友
	public static final int FRIEND_TYPE_SEND_ADD = 2;// 发送添加好友
	public static final int FRIEND_TYPE_WAIT_CONFRIM = 6;// 对面给我添加请求

	/**
	 * Source codes are a separate scale from the type codes, so the same number means different
	 * things in each field. For example, 2 is a friend invitation in friendSrc and a sent add
	 * request in friendType.
	 */
	public static final int FRIEND_SRC_MAILLIST = 1;// 来源=通讯录
	public static final int FRIEND_SRC_FRIEND_INVENT = 2;// 来自好友邀请
	public static final int FRIEND_SRC_SCANNING = 3;// 来源=扫名片
	public static final int FRIEND_SRC_NEARBY = 4;// 来源=附近
	public static final int FRIEND_SRC_RELATIONSHIP = 5;// 我的人脉
	public static final int FRIEND_SRC_COLLEAGUE = 6;// 我的同事

	private static final long serialVersionUID = 1L;
	private static final String TAG = "FriendBean";
	String sortLetters; // 显示数据拼音的首字母
	boolean isSelected = false;// 是否被选择
	// 朋友属性
	User friendInfo;
	int friendId;// 朋友的id
	String friendMobile;// 朋友联系方式
	/**
	 * A new bean counts as a phone-contacts entry with no relation until the setters say
	 * otherwise.
	 */
	int friendSrc = FRIEND_SRC_MAILLIST;// 如果从手机通讯录来 定义为FRIEND_SRC_MAILLIST
	int friendType = FRIEND_TYPE_NO_RELATION;// 本地联系人
	String uriPath;
	byte visibleType = 1;

	public byte getVisibleType() {
		return visibleType;
	}

	public void setVisibleType(byte visibleType) {
		this.visibleType = visibleType;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getUserAvatarUrl() {
		return getFriendInfo().getUserAvatarUrl();
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		getFriendInfo().setUserAvatarUrl(userAvatarUrl);
	}

	public String getUserId() {
		// Concatenating with "" turns the User's id into its text form, so 12 becomes "12".
		return getFriendInfo().getUserId() + "";
	}

	public void setUserId(String userId) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text, so callers
		// must pass a decimal id.
		getFriendInfo().setUserId(Integer.parseInt(userId));
	}

	public String getUriPath() {
		return uriPath;
	}

	public void setUriPath(String uriPath) {
		this.uriPath = uriPath;
	}

	public int getFriendId() {
		return friendId;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	/**
	 * 昵称
	 */
	public String getNickName() {
		return getFriendInfo().getNickName();
	}

	public void setNickName(String nickName) {
		this.getFriendInfo().nickName = nickName;
	}

	/**
	 * 朋友联系方式
	 */
	public String getFriendMobile() {
		// A null mobile gives an empty string. Otherwise the stored number is passed through
		// StringUtil.formatMobile, so the result can differ from what was set.
		return this.friendMobile == null ? "" : StringUtil.formatMobile(friendMobile);
	}

	public void setFriendMobile(String friendMobile) {
		this.friendMobile = friendMobile;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public User getFriendInfo() {
		// Because of this lazy creation, the bean reports a profile even when none was set. Code
		// that must tell the two cases apart has to read the friendInfo field itself, as
		// FriendListBean does.
		if (this.friendInfo == null) {
			friendInfo = new User();
		}
		return friendInfo;
	}

	public void setFriendInfo(User friendInfo) {
		this.friendInfo = friendInfo;
	}

	public String getUserMobile() {
		return getFriendInfo().getTelNo();
	}

	public void setUserMobile(String userMobile) {
		getFriendInfo().setTelNo(userMobile);
	}

	public int getFriendSrc() {
		return friendSrc;
	}

	public void setFriendSrc(int friendSrc) {
		this.friendSrc = friendSrc;
	}

	public int getFriendType() {
		return friendType;
	}

	public void setFriendType(int friendType) {
		this.friendType = friendType;
	}

	public int getInvestCount() {
		return getFriendInfo().getInvestCount();
	}

	public void setInvestCount(int investCount) {
		getFriendInfo().setInvestCount(investCount);
	}

	public int getBorrowCount() {
		return getFriendInfo().getBorrowCount();
	}

	public void setBorrowCount(int borrowCount) {
		getFriendInfo().setBorrowCount(borrowCount);
	}

	public UserExperience getUserExperience() {
		return getFriendInfo().getUserExperience();
	}

	public void setUserExperience(UserExperience userExperience) {
		getFriendInfo().setUserExperience(userExperience);
	}

	public String getCompanyLocale() {
		return getFriendInfo().getCompanyLocal();
	}

	public String getCompanyName() {
		return getFriendInfo().getCompanyName();
	}

	public void setRealName(String realName) {
		getFriendInfo().setRealName(realName);
	}

	public String getRealName() {
		return getFriendInfo().getRealName();
	}

	@Override
	public String toString() {
		// Every getter used here goes through getFriendInfo. Printing a bean without a profile
		// therefore attaches an empty User to it.
		return "FriendBean [getCompanyName()=" + getCompanyName()
				+ "getInvestCount()=" + getInvestCount()
				+ "getBorrowCount()=" + getBorrowCount()
				+ "getCompanyLocale()=" + getCompanyLocale()
				+ ", friendMobile=" + friendMobile
				+ ", friendSrc=" + friendSrc + ", friendType=" + friendType
				+ "]";
	}

}
