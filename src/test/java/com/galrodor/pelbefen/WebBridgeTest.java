package com.galrodor.pelbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrodor.pelbefen.ui.UiHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** M21: UiHelper.openWebView loads the page by GET or posts the form, and the page reaches the whitelisted bridge handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = WebBridgeTest.PostRecordingWebView.class)
public class WebBridgeTest {

    /** Robolectric's WebView keeps no record of postUrl; this one does. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private static CommonWebViewActivity open(String url, HashMap<String, String> params) {
        UiHelper.openWebView(url, null, params);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // created only: resuming reaches MobclickAgent, which needs the Umeng common runtime
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).create().get();
    }

    private static PostRecordingWebView page(CommonWebViewActivity activity) {
        return (PostRecordingWebView) shadowOf((WebView) activity.webView.getView());
    }

    @Test
    public void getPostAndBridge() throws Exception {
        // GET: no params
        CommonWebViewActivity get = open("http://127.0.0.1:1/h5/notice", null);
        assertEquals("http://127.0.0.1:1/h5/notice", page(get).getLastLoadedUrl());
        assertNull(page(get).postedUrl);

        // POST: the params go as a form body, without transactionStatus
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceName", "RECHARGE");
        params.put("reqData", "{\"amount\":\"100.00\"}");
        params.put("transactionStatus", "x");
        CommonWebViewActivity post = open("http://127.0.0.1:1/gateway", params);
        assertEquals("http://127.0.0.1:1/gateway", page(post).postedUrl);
        String body = new String(page(post).postedData, StandardCharsets.UTF_8);
        assertTrue(body, body.contains("serviceName=RECHARGE"));
        assertTrue(body, body.contains("reqData=%7B%22amount%22%3A%22100.00%22%7D"));
        assertTrue(body, !body.contains("transactionStatus"));

        // the page asks which methods it may call: whitelisted ones are available
        String[] answer = new String[1];
        post.webView.handleMessageFromJs("we_native_isMethodAvailable", "{\"methodName\":\"we_native_callbackSuccess\"}", null, data -> answer[0] = data);
        assertEquals(2, new JSONObject(answer[0]).getInt("code"));
        post.webView.handleMessageFromJs("we_native_isMethodAvailable", "{\"methodName\":\"we_native_other\"}", null, data -> answer[0] = data);
        assertEquals(1, new JSONObject(answer[0]).getInt("code"));
        // a method outside the whitelist has no handler
        answer[0] = null;
        post.webView.handleMessageFromJs("we_native_other", "{}", null, data -> answer[0] = data);
        assertNull(answer[0]);

        // the depository page reports the top-up as done: the screen says so and closes
        post.webView.handleMessageFromJs("we_native_callbackSuccess", "{\"type\":\"recharge\"}", null, null);
        assertEquals(post.getString(R.string.top_up_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        assertTrue(post.isFinishing());
    }
}
