/*
 * Wraps the "data" array of a JSON friend list, together with a count, and serves the array as a
 * ListEntity. Reading the list through getAllFriends or getList removes, in place, every
 * FriendBean whose friendInfo field is null.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FriendListBean extends BaseData implements ListEntity<FriendBean> {

	private static final long serialVersionUID = 8255241355920163130L;
	private int friendCount;
	/**
	 * Jackson maps the JSON key "data" onto this field.
	 */
	@JsonProperty(value = "data")
	private List<FriendBean> allFriends = new ArrayList<FriendBean>();

	@Override
	public List<FriendBean> getList() {
		return getAllFriends();
	}

	public int getFriendCount() {
		return friendCount;
	}

	public void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	public List<FriendBean> getAllFriends() {
		if (allFriends != null) {
			// Stepping i back after a removal makes the loop recheck the slot the next bean slid
			// into. This way several adjacent beans without a profile are all dropped.
			for (int i = 0; i < allFriends.size(); i++) {
				FriendBean bean = allFriends.get(i);
				if (bean.friendInfo == null) {
					allFriends.remove(i);
					i--;
				}
			}
		} else {
			return null;
		}
		return allFriends;
	}

	public void setAllFriends(List<FriendBean> allFriends) {
		this.allFriends = allFriends;
	}

	/**
	 * Reads the field directly, so nothing is filtered. A friendInfo that toString creates is
	 * reset to null afterwards, so a later getAllFriends still drops those beans.
	 */
	public String showAllFriends() {
		if (allFriends != null) {
			StringBuilder sb = new StringBuilder();
			for (FriendBean bean : allFriends) {
				boolean noInfo = bean.friendInfo == null;
				sb.append(bean.toString());
				if (noInfo) {
					bean.friendInfo = null;
				}
			}
			return sb.toString();
		}
		return null;
	}

}
