package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The row that holds a customer's subscription tags (FlexTagBinding.subScribeFlexContent), and the
 * customer detail's tag row: setTags shows one label per tag, in order, replacing the ones shown.
 */
class FlexTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setTags(tags: List<String>) {
        removeAllViews()
        tags.forEach { tag -> addView(TextView(context).apply { text = tag; setPadding(0, 0, 16, 0) }) }
    }
}
