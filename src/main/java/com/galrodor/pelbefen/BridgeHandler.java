package com.galrodor.pelbefen;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * A native method that the page's script calls by name through the JS bridge
 * (BridgeWebView.registerHandler). The handler answers the page through the callback.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
