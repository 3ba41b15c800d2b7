/*
 * Rewrites each outgoing OkHttp request so it carries a JSON Content-Type and an X-Requested-With
 * of mobile, then passes it down the chain.
 */
package com.galrodor.pelbefen.http.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // header() replaces any value already set under the same name, so these two headers always win
    // over what the caller put there.
    Request request = chain.request().newBuilder()
        .header("Content-Type", "application/json")
        .header("X-Requested-With", "mobile")
        .build();
    return chain.proceed(request);
  }
}
