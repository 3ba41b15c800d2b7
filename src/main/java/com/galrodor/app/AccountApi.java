package com.galrodor.app;

import com.galrodor.net.ResponseListener;

import org.json.JSONObject;

/**
 * The account requests of the old API.
 */
public final class AccountApi {

	private AccountApi() {
	}

	/** 1009: the account's figures (a UserAccountInfo: assets, available, capital, income due). */
	public static void getAccountInfo(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1009, "account/info", listener);
	}

	/** 18: a page of my messages (a MyMessagesListBean), newest first; type 0 is every kind. */
	public static void getMessages(int pageSize, int pageNo, int type, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(18, "message/list", listener, "pageSize", String.valueOf(pageSize), "pageNo",
				String.valueOf(pageNo), "type", String.valueOf(type));
	}

	/** Drops the message requests of listener that are still waiting for their reply. */
	public static void cancelMessages(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.cancel(listener);
	}
}
