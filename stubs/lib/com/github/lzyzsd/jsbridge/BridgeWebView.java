/*
 * Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView of the JsBridge library (X5 fork, on
 * com.tencent.smtt.sdk.WebView), which no registry serves. It keeps the native handlers the page
 * may call by name, and sends native calls to the page's WebViewJavascriptBridge.
 *
 * Page to native: the page's script queues {handlerName, data, callbackId} messages and the bridge
 * hands them over as "yy://return/_fetchQueue/<json array>" (see BridgeWebViewClient); each one
 * goes to handleMessageFromJs, which runs the handler registered under that name (unknown names
 * are ignored) and sends its answer back to the page as {responseId, responseData}.
 * Native to page: callHandler sends {handlerName, data, callbackId} to
 * WebViewJavascriptBridge._handleMessageFromNative; the page's answer comes back as a message with
 * responseId, which runs the CallBackFunction given to callHandler.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import com.galrodor.pelbefen.BridgeHandler;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String YY_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = YY_SCHEMA + "return/";
    private static final String FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    private static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    private static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Messages for the page sent before its first page finished loading.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler handlerName with data; the page's answer goes to responseCallback.
     */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueMessage(message);
    }

    /**
     * A message from the page's script: runs the native handler registered as handlerName with
     * data. The handler's answer is sent back to the page under callbackId (when the page gave
     * one) and also to responseCallback (when not null).
     */
    public void handleMessageFromJs(String handlerName, String data, final String callbackId,
                                    final CallBackFunction responseCallback) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (callbackId != null) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", responseData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    queueMessage(response);
                }
                if (responseCallback != null) {
                    responseCallback.onCallBack(responseData);
                }
            }
        });
    }

    /**
     * The page's queue, as "yy://return/_fetchQueue/<url-encoded json array of messages>".
     */
    void handlerReturnData(String url) {
        if (!url.startsWith(FETCH_QUEUE)) {
            return;
        }
        String json = url.substring(FETCH_QUEUE.length());
        try {
            json = URLDecoder.decode(json, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        handleMessages(json);
    }

    private void handleMessages(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(json);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                String responseId = message.optString("responseId", null);
                if (responseId != null) {
                    CallBackFunction callback = responseCallbacks.remove(responseId);
                    if (callback != null) {
                        callback.onCallBack(message.optString("responseData", null));
                    }
                } else {
                    handleMessageFromJs(message.optString("handlerName", null),
                            message.optString("data", null), message.optString("callbackId", null), null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the page for its queued messages.
     */
    void flushMessageQueue() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(JS_FETCH_QUEUE, value -> {
                if (value != null && value.length() > 1 && value.startsWith("\"")) {
                    try {
                        value = new JSONArray("[" + value + "]").getString(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                handleMessages(value);
            });
        }
    }

    void onPageLoaded() {
        if (startupMessages != null) {
            List<JSONObject> messages = startupMessages;
            startupMessages = null;
            for (JSONObject message : messages) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        String script = String.format(JS_HANDLE_MESSAGE, JSONObject.quote(message.toString()));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }
}
