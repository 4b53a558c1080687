package com.jalratix.fangyouquan.widget.webview;

/** Answers a page's bridge call with data. */
public interface JsCallback {
    void onCallback(String data);
}
