package com.jalratix.fangyouquan.main.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 承载 H5 页面的 WebView（布局与 PrivacyWebViewClient 使用）
 */
class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
