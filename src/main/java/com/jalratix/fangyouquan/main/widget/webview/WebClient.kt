package com.jalratix.fangyouquan.main.widget.webview

/** The client the H5 tab pages extend: a BridgeWebViewClient (pages open in place, the JS bridge is put in). */
open class WebClient(webView: BridgeWebView) : BridgeWebViewClient(webView)
