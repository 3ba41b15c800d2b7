package com.galrodor.callback;

/**
 * The answer to an upload: the server's reply text, a failed exchange (its status and message),
 * or an error before anything was sent.
 */
public abstract class ResultCallback {

	public abstract void onSuccess(String response);

	public void onFailure(int errorNo, String strMsg) {
	}

	public void onError(String msg) {
		onFailure(0, msg);
	}
}
