package com.jalratix.fangyouquan.widget.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The client of a BridgeWebView: pages load in the view itself. */
public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
