package com.jalratix.fangyouquan.widget.webview;

/** Handles one named call a page makes through the bridge. */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
