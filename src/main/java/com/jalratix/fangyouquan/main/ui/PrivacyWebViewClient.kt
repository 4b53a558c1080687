/*
 * Ties BridgeWebViewClient to the given BridgeWebView without adding behaviour of its own.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.widget.webview.BridgeWebView
import com.jalratix.fangyouquan.main.widget.webview.BridgeWebViewClient

class PrivacyWebViewClient(view: BridgeWebView) : BridgeWebViewClient(view)
