package com.galrodor.pelbefen.http;

import android.support.annotation.Nullable;

import okhttp3.ResponseBody;

import com.galrodor.pelbefen.model.BaseModel;

/**
 * 请求的发起者
 */
public interface RequestCall<T extends BaseModel> {

    /**
     * 执行请求并返回结果
     */
    ApiResponse<T> execute(@Nullable Class<T> tClass);

    /**
     * 执行请求，并通过CALLBACK返回
     */
    void executeWithCallback(@Nullable Class<T> tClass, @Nullable ResponseCallback<T> callback);

    /**
     * 通过RETROFIT 请求网络
     *
     * @param callback RETROFIT 回调
     */
    void enqueue(@Nullable retrofit2.Callback<ResponseBody> callback);
}
