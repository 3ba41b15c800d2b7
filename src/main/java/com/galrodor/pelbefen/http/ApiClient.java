/*
 * Sends API requests through one lazily built Retrofit service shared by every ApiClient and turns
 * JSON replies into BaseModel subclasses. Callers set url and body, or params for the form
 * variant, and then call execute, executeWithCallback or enqueue, which read those fields at call
 * time. execute blocks and returns null for an empty body, an unparsable reply, an expired login
 * or an IOException. executeWithCallback runs asynchronously and sends its failures through its
 * own onFailure, where a PelbefenStateException logs the user out before the callback can suppress
 * the toast.
 */
package com.galrodor.pelbefen.http;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.exception.PelbefenStateException;
import com.galrodor.pelbefen.http.interceptor.HeaderInterceptor;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.ui.DialogHost;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Api Client
 */
public class ApiClient<T extends BaseModel> implements RequestCall<T> {

    /**
     * Log tag for the verbose failure messages written in onFailure.
     */
    private static final String TAG = "OkHttp";

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    private RequestType requestType;

    private String url;

    /**
     * Sent by execute and executeWithCallback; params is sent only by enqueue(Callback).
     */
    private RequestBody body;

    private Map<String, String> params;

    private DialogHost owner;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public DialogHost getOwner() {
        return owner;
    }

    public void setOwner(DialogHost owner) {
        this.owner = owner;
    }

    /**
     * Blocks the calling thread until the reply is read, so it must run off the main thread;
     * callers cannot tell a null from a parse failure, an expired login or a network error.
     */
    @Override
    public ApiResponse<T> execute(@Nullable Class<T> clazz) {
        try {
            retrofit2.Response<ResponseBody> response = getService().postBody(url, body).execute();
            Response raw = response.raw();
            // Retrofit leaves body() null for non-2xx replies, so those return null without
            // looking at errorBody.
            if (response.body() == null) {
                return null;
            }
            // string() reads the whole stream and closes it, so the body can be consumed only
            // once, here.
            String source = response.body().string();

            T model = JsonUtil.fromJson(source, clazz);
            if (model != null && model.getTransactionStatus() != null) {
                BaseModel.TransactionStatus transactionStatus = model.getTransactionStatus();
                // For the login-expired code this has already logged out, opened login and shown a
                // toast before the null is returned.
                if (handleLoginExpired(transactionStatus.getReplyCode())) {
                    return null;
                }
            } else {
                return null;
            }
            // The response body is passed as null because it was already consumed into source, and
            // rawBody stays unset here, unlike the async path.
            return new ApiResponse<T>(raw, model, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, which the toasts and the
     * login screen opened below depend on.
     */
    @Override
    public void executeWithCallback(@Nullable final Class<T> clazz, @Nullable final ResponseCallback<T> callback) {
        Call<ResponseBody> call = getService().postBody(url, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                try {
                    // A null body (a non-2xx reply) goes through the same onFailure, so
                    // callback.onError sees it like a network error.
                    if (response.body() == null) {
                        onFailure(call, new IllegalArgumentException("响应数据解析失败：responseBody为null"));

                    } else {
                        String responseText = response.body().string();
                        T data = JsonUtil.fromJson(responseText, clazz);
                        // The whole reply text is put in the message, so the verbose log shows
                        // what failed to parse.
                        if (data == null || data.getTransactionStatus() == null) {
                            onFailure(call, new IllegalArgumentException("响应数据解析失败：" + responseText));
                        } else {
                            BaseModel.TransactionStatus transactionStatus = data.getTransactionStatus();
                            String replyCode = transactionStatus.getReplyCode();
                            if (replyCode != null) {
                                switch (replyCode) {
                                    // Turned into PelbefenStateException so the failure method logs
                                    // the user out; onResponse is never called for this code.
                                    case ReplyCodes.REPLY_CODE_LOGIN_EXPIRED://登录过期
                                        onFailure(call, new PelbefenStateException("登录失效：" + replyCode));
                                        return;
                                    default:
                                        break;
                                }
                            }
                            // rawBody is kept so a callback can parse the text again into another
                            // type.
                            ApiResponse<T> rp = new ApiResponse<>(response.raw(), data, null);
                            rp.setRawBody(responseText);
                            // A callback returning true has handled the reply; with no callback,
                            // or a false return, a toast appears only when the status is not
                            // successful.
                            if ((callback == null ||
                                    !callback.onResponse(transactionStatus.getReplyCode(), rp))) {
                                if (!transactionStatus.isSuccess()) {
                                    String replayText = transactionStatus.getReplyText();
                                    if (TextUtils.isEmpty(replayText)) {
                                        // With no reply text, the toast is the request_failure
                                        // string plus ":" and the error code, for example "…:E01".
                                        ToastUtils.showShortToast(ResourceUtils.getString(R.string.request_failure) + ":" + transactionStatus.getErrorCode());
                                    } else {
                                        //<br/>
                                        if (replayText.endsWith("<br/>")) {
                                            // Five is the length of "<br/>", so "Done<br/>" (9
                                            // chars) becomes "Done" and the toast gets no trailing
                                            // line break.
                                            replayText = replayText.substring(0, replayText.length() - 5);
                                        }
                                        // Html.fromHtml renders any tags still left in the text as
                                        // styled text.
                                        ToastUtils.showShortToast(Html.fromHtml(replayText));
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException from reading the body is reported like a transport failure.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Some throwables carry no message, so toString() is logged instead, which at
                // least names the class.
                if (TextUtils.isEmpty(t.getMessage())) {
                    LogUtil.verbose(TAG, t.toString());
                } else {
                    LogUtil.verbose(TAG, t.getMessage());
                }
                // This logout runs before callback.onError and whatever that returns; unlike
                // handleLoginExpired it sends no finish_all broadcast.
                if (t instanceof PelbefenStateException) {
                    UserSession.logout();
                    UiHelper.openLogin();
                    EventBus.getDefault().post(new BusEvent(3, null));
                }
                // A callback returning true from onError suppresses the toast; otherwise
                // please_login_again is shown for a session failure and request_failure for
                // anything else.
                if (callback == null || !callback.onError(t)) {
                    ToastUtils.showShortToast((t instanceof PelbefenStateException) ? R.string.please_login_again : R.string.request_failure);
                }
            }

        });
    }

    /**
     * Form-encodes params and posts them; without a callback, the default one only closes the body
     * so the connection is released, and ignores failures.
     */
    @Override
    public void enqueue(@Nullable Callback<ResponseBody> callback) {
        Call<ResponseBody> call = getService().postForm(url, params);
        call.enqueue(callback != null ? callback : new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Same as executeWithCallback.
     */
    public void enqueue(@Nullable Class<T> clazz, @Nullable ResponseCallback<T> callback) {
        executeWithCallback(clazz, callback);
    }

    /**
     * volatile, so the double-checked lock in getService hands other threads a fully built
     * instance; one instance serves every ApiClient whatever its T.
     */
    private volatile static ApiService2 service;

    /**
     * Returns true only for REPLY_CODE_LOGIN_EXPIRED, after logging out, opening login, posting
     * the bus event, broadcasting and showing a toast; a null or any other code returns false with
     * no side effects.
     */
    private boolean handleLoginExpired(String replyCode) {
        if (replyCode != null) {
            switch (replyCode) {
                case ReplyCodes.REPLY_CODE_LOGIN_EXPIRED://登录过期
                    //execute to finish other activity
                    UserSession.logout();
                    UiHelper.openLogin();
                    EventBus.getDefault().post(new BusEvent(3, null));
                    // A LocalBroadcastManager broadcast reaches only receivers registered in this
                    // app's process.
                    LocalBroadcastManager.getInstance(ActivityStack.getContext()).sendBroadcast(new Intent("com.galrodor.pelbefen.finish_all"));
                    ToastUtils.showShortToast(R.string.please_login_again);
                    return true;
            }
        }
        return false;
    }

    /**
     * The next getService call builds a new client and service; Call objects already created keep
     * using the old one.
     */
    public static void resetService() {
        service = null;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a service.
     */
    public static ApiService2 getService() {
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service == null) {
                    // Connect and read each time out after 30000 ms (30 s).
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(30000, TimeUnit.MILLISECONDS)
                            .readTimeout(30000, TimeUnit.MILLISECONDS);
                    // HeaderInterceptor runs on every request made through this client.
                    builder.addInterceptor(new HeaderInterceptor());
                    // @Url values are resolved against BASE_URL, and an absolute URL replaces it.
                    service = new Retrofit.Builder()
                            .baseUrl(Constants.ApiUrls.BASE_URL)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .client(builder.build())
                            .build()
                            .create(ApiService2.class);
                }
            }
        }
        return service;
    }

}
