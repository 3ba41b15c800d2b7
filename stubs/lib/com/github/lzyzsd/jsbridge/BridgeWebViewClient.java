/*
 * Stand-in for com.github.lzyzsd.jsbridge.BridgeWebViewClient of the JsBridge library (X5 fork),
 * which no registry serves. It catches the bridge's "yy://" URLs: "yy://return/_fetchQueue/<json>"
 * carries the page's queued messages, which go to BridgeWebView; any other "yy://" URL asks
 * BridgeWebView to fetch the queue. Other URLs are left to the caller.
 */
package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(BridgeWebView.YY_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
