package com.galrodor.pelbefen.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The browser's part of a depository page: tests using it run with {@code @Config(shadows = Gateway.PostRecordingWebView.class)}. */
public final class Gateway {

    private Gateway() {
    }

    /** Robolectric's WebView keeps no record of postUrl; this one does. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        public String postedUrl;
        public byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /** The bridge web view of a web view screen. */
    public static BridgeWebView bridge(CommonWebViewActivity activity) {
        BridgeWebView view = Screens.find(activity.getWindow().getDecorView(), BridgeWebView.class, v -> true);
        assertNotNull("no bridge web view", view);
        return view;
    }

    public static PostRecordingWebView page(CommonWebViewActivity activity) {
        return Shadow.extract((WebView) bridge(activity).getView());
    }

    /**
     * Opens the web view screen the app started last, posts the form it posted to the gateway, and calls
     * we_native_callbackSuccess with the type the answered page hands it, which must be {@code type}.
     */
    public static CommonWebViewActivity complete(String type) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).create().get();
        PostRecordingWebView page = page(activity);
        assertNotNull("nothing posted", page.postedUrl);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(page.postedData, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String html = StubServer.postForm(page.postedUrl, form);
        assertEquals(html, type, StubServer.callbackType(html));
        bridge(activity).handleMessageFromJs("we_native_callbackSuccess", new JSONObject().put("type", type).toString(), null, null);
        return activity;
    }
}
