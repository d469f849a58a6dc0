package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge (not served): the handler for page messages that name no handler; it
 * answers with an empty reply.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
