/*
 * Builder contract for request payloads: each put adds a value under a key, or merges an object,
 * and returns the builder; toRequestBody produces the body to send.
 */
package com.galrodor.pelbefen.http;

import okhttp3.RequestBody;

import java.util.List;

public interface RequestParams {
    RequestBody toRequestBody();
    RequestParams put(String key, long value);
    RequestParams put(String key, Object value);
    RequestParams put(String key, double value);
    RequestParams put(String key, String value);
    RequestParams put(String key, boolean value);
    RequestParams put(String key, List tmpList);
    RequestParams put(Object object);
}
