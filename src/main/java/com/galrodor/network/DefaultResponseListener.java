package com.galrodor.network;

import com.android.volley.VolleyError;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.callback.ServerCallback;
import com.galrodor.util.JsonUtil;

import org.json.JSONObject;

/**
 * Hands each reply, as a ServerResult, and each network error to a ServerCallback, with the
 * request type the API call set.
 */
public class DefaultResponseListener extends ResponseListener<JSONObject> {

	private final ServerCallback callback;

	public DefaultResponseListener(ServerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject response) {
		callback.onServerFailure(requestType, JsonUtil.toServerResult(response));
	}

	@Override
	public void onError(VolleyError error) {
		callback.onFailure(requestType, error.toString());
	}
}
