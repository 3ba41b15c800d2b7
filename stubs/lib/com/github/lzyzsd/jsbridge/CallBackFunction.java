/*
 * Stand-in for com.github.lzyzsd.jsbridge.CallBackFunction of the JsBridge library (X5 fork),
 * which no registry serves: the callback through which a bridge call is answered.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
