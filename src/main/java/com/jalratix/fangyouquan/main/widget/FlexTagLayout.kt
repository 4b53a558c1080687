package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row that holds a customer's subscription tags (FlexTagBinding.subScribeFlexContent).
 */
class FlexTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
