package com.galrodor.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener of one request of the old API. The API call writes requestType before sending; the
 * other fields are tags that callers set to tell their own requests apart.
 */
public class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

	public int requestId;
	public int requestType;
	public int requestCode;
	public int uploadType;
	public int progressHelper;
	public int action;

	@Override
	public void onResponse(T response) {
		onSuccess(response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		onError(error);
	}

	public void onSuccess(T response) {
	}

	public void onError(VolleyError error) {
	}
}
