/*
 * Retrofit interface with two POST calls aimed at the @Url argument: one sends a ready
 * RequestBody, the other form-encodes a string map.
 */
package com.galrodor.pelbefen.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService2 {
    @POST
    retrofit2.Call<ResponseBody> postBody(@Url String url, @Body RequestBody body);
    @FormUrlEncoded
    @POST
    retrofit2.Call<ResponseBody> postForm(@Url String url, @FieldMap Map<String,String> params);

}
