package com.jalratix.fangyouquan.widget.webview;

/** Handles a bridge call with no registered name: answers with nothing. */
public class DefaultHandler implements JsHandler {
    @Override
    public void handle(String data, JsCallback callback) {
        if (callback != null) {
            callback.onCallback("");
        }
    }
}
