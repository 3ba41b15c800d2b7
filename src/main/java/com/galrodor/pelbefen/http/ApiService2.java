package com.galrodor.pelbefen.http;

import b.ad;
import b.af;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService2 {
    @POST
    retrofit2.b_2<af> postBody(@Url String url, @Body ad body);
    @FormUrlEncoded
    @POST
    retrofit2.b_2<af> postForm(@Url String url, @FieldMap Map<String,String> params);

}
