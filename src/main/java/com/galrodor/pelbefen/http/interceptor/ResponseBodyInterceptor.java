/*
 * Reads each OkHttp response body fully into a string and returns a copy of the response whose
 * body is a new one built from that string with the same media type.
 */
package com.galrodor.pelbefen.http.interceptor;

import android.support.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class ResponseBodyInterceptor implements Interceptor {
  @Override
  public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    // 读取响应体后重新构建，使其可以再次被读取
    MediaType contentType = response.body().contentType();
    // The whole body is buffered in memory, decoded with the charset from its content type, and
    // the original body is consumed by this call.
    String responseString = response.body().string();
    String match = request.url().url().getPath();
    return response.newBuilder().body(ResponseBody.create(contentType, responseString)).build();
  }
}
