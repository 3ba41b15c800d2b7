/*
 * Wraps one HTTP reply: the OkHttp raw response with its status and headers, the parsed model, and
 * optionally an undecoded body and the reply text.
 */
package com.galrodor.pelbefen.http;

import android.support.annotation.Nullable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * response wrapper
 */
public class ApiResponse<T> {
    /**
     * Set only by ApiClient.executeWithCallback; null for replies from execute.
     */
    private String rawBody;

    public Response getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(Response rawResponse) {
        this.rawResponse = rawResponse;
    }

    private Response rawResponse;
    @Nullable
    private final T model;
    @Nullable
    private final ResponseBody responseBody;

    public ApiResponse(Response rawResponse, @Nullable T model, @Nullable ResponseBody responseBody) {
        this.rawResponse = rawResponse;
        this.model = model;
        this.responseBody = responseBody;
    }

    @Nullable
    public T getModel() {
        return model;
    }

    @Nullable
    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public String getRawBody() {
        return rawBody;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }


}
