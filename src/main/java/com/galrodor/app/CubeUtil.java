package com.galrodor.app;

import com.galrodor.net.ResponseListener;

import org.json.JSONObject;

/**
 * The friend requests of the old API. Type 9 answers with a list of FriendBean, type 16 with the
 * changed relations.
 */
public final class CubeUtil {

	private CubeUtil() {
	}

	/** 9: my friends (accepted friends only). */
	public static void requestFriendList(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(9, "friend/list", listener, "scope", "friends");
	}

	/** 9: users whose mobile number or nick name contains the text, with their relation to me. */
	public static void requestSearchFriends(ResponseListener<JSONObject> listener, String filterStr) {
		ImageUrlBuilder.post(9, "friend/search", listener, "keyword", filterStr);
	}

	/**
	 * 16: changes my relation to each user: 1 asks them to be friends, 3 accepts their request, 4
	 * records an invitation.
	 */
	public static void requestChangeRelation(byte type, ResponseListener<JSONObject> listener, String[] userMarks) {
		StringBuilder ids = new StringBuilder();
		for (String mark : userMarks) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(mark);
		}
		ImageUrlBuilder.post(16, "friend/relation", listener, "type", String.valueOf(type), "userIds", ids.toString());
	}
}
