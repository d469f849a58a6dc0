package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge (not served): the answer to a bridge message.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
