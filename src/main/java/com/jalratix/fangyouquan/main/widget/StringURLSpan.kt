/*
 * A URLSpan that opens its URL in PrivacyWebActivity as the WEB_URL extra and draws the link blue
 * without an underline.
 */
package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.jalratix.fangyouquan.main.ui.PrivacyWebActivity
import app.nav.ActivityNavigator

class StringURLSpan(private val context: Context, url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        ActivityNavigator.start(
            context, PrivacyWebActivity::class.java,
            arrayOf(
                Pair("WEB_URL", url)
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // These settings replace the default underlined link style.
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#4A90E2")
    }
}
