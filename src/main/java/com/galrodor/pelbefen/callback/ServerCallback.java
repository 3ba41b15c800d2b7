package com.galrodor.pelbefen.callback;

import com.galrodor.databeans.ServerResult;

/**
 * Where DefaultResponseListener hands a request's outcome: the server's reply, or the reason no
 * reply came.
 */
public interface ServerCallback {

	void onServerFailure(int requestType, ServerResult result);

	void onFailure(int requestType, String error);
}
