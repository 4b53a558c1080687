/*
 * Shows the page named by the WEB_URL extra in a BridgeWebView with JavaScript, overview mode and
 * wide viewport enabled, using PrivacyWebViewClient as its client.
 */
package com.jalratix.fangyouquan.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import databinding.ActivityPrivacyWebBinding
import app.activity.ktx.setupActionBarTitle

class PrivacyWebActivity : BaseVBActivity<ActivityPrivacyWebBinding>() {

    /** WebView设置 */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            userAgentString = binding.webView.settings.userAgentString
            allowContentAccess = true
            javaScriptEnabled = true
        }
        binding.webView.webViewClient = PrivacyWebViewClient(binding.webView)
    }

    /**
     * View绑定成功回调
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle()
        val webUrl = intent?.getStringExtra("WEB_URL")
        setupWebView()
        binding.webView.run {
            // A null or empty WEB_URL leaves the view blank; VdsAgent hears about the URL only
            // when it is actually loaded.
            if (!webUrl.isNullOrEmpty()) {
                loadUrl(webUrl)
                VdsAgent.loadUrl(this, webUrl)

            }
        }
    }

    override fun genericViewBinding(): ActivityPrivacyWebBinding =
        ActivityPrivacyWebBinding.inflate(layoutInflater)
}
