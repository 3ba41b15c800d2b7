/*
 * Stand-in for com.github.lzyzsd.jsbridge.CallBackFunction of a JS bridge library that no registry
 * serves, written from the app's calls: the callback through which a bridge handler answers.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
