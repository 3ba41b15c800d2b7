/*
 * Stand-in for com.github.lzyzsd.jsbridge.BridgeWebViewClient of a JS bridge library that no registry
 * serves, written from the app's calls (BaseWebViewActivity subclasses it and calls the super methods).
 * The stand-in's bridge goes through a JavaScript interface (see BridgeWebView), so the client has no
 * URLs of its own to catch: it leaves every URL to the caller.
 */
package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(BridgeWebView webView) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
