package com.galrodor.pelbefen.http;

/**
 * Each callback returns a flag that the invoking request code interprets.
 */
public interface ResponseCallback<T> {
    /**
     * 请求成功的回调
     *
     * @param jsonResponse 原始响应文本
     * @param response 解析后的响应
     */
    boolean onResponse(String jsonResponse, ApiResponse<T> response);

    /**
     * 请求出错的回调
     *
     * @param error Throwable 错误对象
     */
    boolean onError(Throwable error);
}
