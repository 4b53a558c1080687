package com.jalratix.fangyouquan.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page calls the app through the bridge: window.AppBridge.callHandler(name, data,
 * callbackId) runs the handler registered under name (else the default handler) on the main thread;
 * its answer goes back to the page's WebViewJavascriptBridge._handleResponse(callbackId, data).
 */
public class BridgeWebView extends WebView {
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private JsHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callHandler(String name, String data, String callbackId) {
                main.post(() -> dispatch(name, data, callbackId));
            }
        }, "AppBridge");
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(JsHandler handler) {
        defaultHandler = handler;
    }

    /** Runs the handler of name with data; its answer is sent to the page's callbackId. */
    public void dispatch(String name, String data, String callbackId) {
        JsHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler == null) {
            return;
        }
        handler.handle(data, answer -> {
            if (callbackId != null) {
                evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(answer == null ? "" : answer) + ")", null);
            }
        });
    }
}
