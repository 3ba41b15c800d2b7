package com.galrodor.pelbefen.http;

import android.support.annotation.Nullable;

import b.ae;
import b.af;

/**
 * response wrapper
 */
public class ApiResponse<T> {
    /**
     * Set only by the callback path; execute leaves it null.
     */
    private String rawBody;

    public ae getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(ae rawResponse) {
        this.rawResponse = rawResponse;
    }

    private ae rawResponse;
    @Nullable
    private final T model;
    /**
     * ApiClient always passes null here; read the reply through rawBody or model.
     */
    @Nullable
    private final af responseBody;

    public ApiResponse(ae rawResponse, @Nullable T model, @Nullable af responseBody) {
        this.rawResponse = rawResponse;
        this.model = model;
        this.responseBody = responseBody;
    }

    @Nullable
    public T getModel() {
        return model;
    }

    @Nullable
    public af getResponseBody() {
        return responseBody;
    }

    public String getRawBody() {
        return rawBody;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }


}
