package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JsBridge over the X5 WebView (not served): callHandler hands the data to the
 * handler that the page registered with window.WebViewJavascriptBridge.registerHandler(name, fn).
 * Calls made before the page has loaded wait for it.
 */
public class BridgeWebView extends WebView {
    private final List<String> pending = new ArrayList<>();
    private boolean loaded;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                for (String script : pending) {
                    view.loadUrl(script);
                }
                pending.clear();
            }
        });
    }

    /** The pages here send the app no messages, so no handler is ever asked. */
    public void setDefaultHandler(BridgeHandler handler) {
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String script = "javascript:(function(){var b=window.WebViewJavascriptBridge;"
                + "var f=b&&b.handlers&&b.handlers[" + JSONObject.quote(handlerName) + "];"
                + "if(f){f(" + JSONObject.quote(data) + ",function(){});}})()";
        if (loaded) {
            loadUrl(script);
        } else {
            pending.add(script);
        }
    }
}
