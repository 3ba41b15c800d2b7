package com.galrodor.pelbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Gateway.PostRecordingWebView;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.UserSession;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** UiHelper.openWebView loads the page by GET or posts the form, and the page reaches the whitelisted bridge handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PostRecordingWebView.class)
public class WebBridgeTest {

    private static CommonWebViewActivity open(String url, HashMap<String, String> params) {
        UiHelper.openWebView(url, null, params);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).create().get();
    }

    @Test
    public void getPostAndBridge() throws Exception {
        // GET: no params
        CommonWebViewActivity get = open("http://127.0.0.1:1/h5/notice", null);
        assertEquals("http://127.0.0.1:1/h5/notice", Gateway.page(get).getLastLoadedUrl());
        assertNull(Gateway.page(get).postedUrl);

        // POST: the params go as a form body, without transactionStatus
        HashMap<String, String> params = new HashMap<>();
        params.put("requestNo", "RQ1");
        params.put("note", "{\"amount\":\"100.00\"}");
        params.put("transactionStatus", "x");
        CommonWebViewActivity post = open("http://127.0.0.1:1/gateway", params);
        assertEquals("http://127.0.0.1:1/gateway", Gateway.page(post).postedUrl);
        String body = new String(Gateway.page(post).postedData, StandardCharsets.UTF_8);
        assertTrue(body, body.contains("requestNo=RQ1"));
        assertTrue(body, body.contains("note=%7B%22amount%22%3A%22100.00%22%7D"));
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

    @Test
    public void loginHandlersNeedTheAppHostAndSharing() throws Exception {
        // a page of another host than the base URL's: the login handlers answer nothing there
        CommonWebViewActivity other = open("https://h5.example/invite", null);
        String[] answer = new String[1];
        other.webView.handleMessageFromJs("we_native_isLogin", "{\"force\":0,\"shouldShow\":1}", null, data -> answer[0] = data);
        other.webView.handleMessageFromJs("we_native_login", "{\"data\":{\"custId\":\"7\",\"token\":\"t7\"}}", null, data -> answer[0] = data);
        assertNull(answer[0]);
        assertNull(UserSession.getCurrentUser());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // an H5 page of the app, at the base URL's host (Robolectric fetches nothing), gets them: the page's login is taken over
        CommonWebViewActivity app = open(Constants.ApiUrls.INVITE_URL, null);
        app.webView.handleMessageFromJs("we_native_isLogin", "{\"force\":0}", null, data -> answer[0] = data);
        assertEquals(1, new JSONObject(answer[0]).getInt("code"));
        app.webView.handleMessageFromJs("we_native_login", "{\"data\":{\"custId\":\"7\",\"token\":\"t7\"}}", null, data -> answer[0] = data);
        assertEquals(1, new JSONObject(answer[0]).getInt("code"));
        app.webView.handleMessageFromJs("we_native_isLogin", "{\"force\":0}", null, data -> answer[0] = data);
        assertEquals("7", new JSONObject(answer[0]).getJSONObject("data").getString("custId"));

        // sharing: the share sheet shows; WeChat missing is an error, installed the SDK reports success
        app.webView.handleMessageFromJs("we_native_shareCommon", "{\"callback\":\"onShared\",\"share_type\":0,\"share_url\":\"https://h5.example/invite\",\"share_title\":\"t\"}", null, null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_we_chat).performClick();
        assertEquals(app.getString(R.string.app_no_install), Screens.toast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getAppPackage();
        shadowOf(app.getPackageManager()).installPackage(weChat);
        sheet.findViewById(R.id.share_we_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", Screens.toast());

        // close: backToRoot 1 closes the screen
        app.webView.handleMessageFromJs("we_native_close", "{\"backToRoot\":1}", null, null);
        assertTrue(app.isFinishing());
    }
}
