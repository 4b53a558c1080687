/*
 * A URLSpan whose click passes its own url field to an OnLinkClickListener instead of opening the
 * link.
 */
package com.jalratix.fangyouquan.main.widget

import android.text.style.URLSpan
import android.view.View

class SuperLinkSpan protected constructor() : URLSpan(null as String?) {

    private var url: String? = null
    private var listener: OnLinkClickListener? = null

    interface OnLinkClickListener {
        fun onLinkClick(url: String?)
    }

    override fun onClick(widget: View) {
        listener!!.onLinkClick(url)
    }
}
