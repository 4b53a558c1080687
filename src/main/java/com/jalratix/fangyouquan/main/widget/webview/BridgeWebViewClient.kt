package com.jalratix.fangyouquan.main.widget.webview

import android.webkit.WebViewClient

/**
 * BridgeWebView 的 WebViewClient：页面在本 WebView 内打开
 */
open class BridgeWebViewClient(protected val webView: BridgeWebView) : WebViewClient()
