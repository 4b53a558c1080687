package com.jalratix.fangyouquan.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.jalratix.fangyouquan.main.base.BaseVBActivity

/**
 * 网页页面：打开 WEB_URL 指定的地址，标题取网页标题，返回键先回退网页历史
 */
class WebActivity : BaseVBActivity<ViewBinding>() {
    private lateinit var webView: WebView

    override fun genericViewBinding(): ViewBinding {
        webView = WebView(this)
        return ViewBinding { webView }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBound(savedInstanceState: Bundle?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                setTitle(title)
            }
        }
        val url = intent.getStringExtra("WEB_URL")
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    fun reload() = webView.reload()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("WEB_URL", url))
        }
    }
}
