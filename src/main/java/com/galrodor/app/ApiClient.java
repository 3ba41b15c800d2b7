package com.galrodor.app;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.JsonUtil;

import org.json.JSONObject;

/**
 * Requests of the old API whose replies go to a Handler: a message whose what is the request type
 * and whose obj is the ServerResult, or on a network failure the error text.
 */
public final class ApiClient {

	private ApiClient() {
	}

	/** 4: one of the user's investments (an InvestmentOrFundRaisingRecord with its repayments). */
	public static void requestInvestmentDetail(String investmentId, Handler handler) {
		ImageUrlBuilder.post(4, "invest/detail", toHandler(handler), "id", investmentId);
	}

	private static ResponseListener<JSONObject> toHandler(final Handler handler) {
		return new ResponseListener<JSONObject>() {
			@Override
			public void onSuccess(JSONObject response) {
				Message.obtain(handler, requestType, JsonUtil.toServerResult(response)).sendToTarget();
			}

			@Override
			public void onError(VolleyError error) {
				Message.obtain(handler, requestType, String.valueOf(error.getMessage())).sendToTarget();
			}
		};
	}
}
