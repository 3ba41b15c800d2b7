/*
 * Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView, a JS bridge library on the X5 web view that
 * no registry serves. Own design, written from the app's calls (BaseWebViewActivity: registerHandler,
 * callHandler) and not from the library:
 * - page to app: the page calls nativeBridge.call(handlerName, data, callbackId); the handler
 *   registered under that name runs on the main thread (unknown names are ignored), and its answer
 *   goes back to the page as nativeBridgeAnswer(callbackId, answer) when callbackId is not empty;
 * - app to page: callHandler runs the page's nativeBridgeReceive(handlerName, data), if the page has
 *   it, and hands its return value (as a JSON value) to the callback.
 * Tests run a handler as the page's script would with handleMessageFromJs.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.galrodor.pelbefen.BridgeHandler;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** The name of the page's JavaScript object. */
    public static final String JS_OBJECT = "nativeBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(new PageInterface(), JS_OBJECT);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Runs the page's nativeBridgeReceive(handlerName, data); its return value goes to callback (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        runScript("window.nativeBridgeReceive ? nativeBridgeReceive(" + JSONObject.quote(handlerName) + ", "
                + (data == null ? "null" : JSONObject.quote(data)) + ") : null", callback);
    }

    /**
     * What nativeBridge.call does, on the calling thread: runs the handler registered as handlerName
     * with data. Its answer goes to the page under callbackId (if not empty) and to callback (if not null).
     */
    public void handleMessageFromJs(String handlerName, String data, String callbackId, CallBackFunction callback) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            if (callbackId != null && !callbackId.isEmpty()) {
                runScript("window.nativeBridgeAnswer && nativeBridgeAnswer(" + JSONObject.quote(callbackId) + ", "
                        + (answer == null ? "null" : JSONObject.quote(answer)) + ")", null);
            }
            if (callback != null) {
                callback.onCallBack(answer);
            }
        });
    }

    private void runScript(String script, CallBackFunction callback) {
        Runnable run = () -> evaluateJavascript(script, callback == null ? null : callback::onCallBack);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            post(run);
        }
    }

    /** The page's nativeBridge object; the web view calls it off the main thread. */
    public class PageInterface {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            post(() -> handleMessageFromJs(handlerName, data, callbackId, null));
        }
    }
}
