/*
 * Shows one of three inflated state layouts (error, no network, other) inside a FrameLayout, and
 * hides itself for any other state code. Callers set reload and then call showState, which clears
 * the previous content and builds the new layout. Each layout's reload button calls the shared
 * reload lambda, with fast repeat taps dropped.
 */
package com.jalratix.fangyouquan.main.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible

class WebStateView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Read when the button is tapped, not when the layout is built, so a lambda assigned after
     * showState still takes effect.
     */
    var reload: () -> Unit = {}

    /**
     * Stores the last code passed to showState, including codes that map to no layout.
     */
    private var state: Int = 0

    companion object {

        const val ERROR = 0
        const val NO_NET = 1
        const val OTHER = 2
    }

    /**
     * Returns null for any code other than ERROR, NO_NET or OTHER; for example, showState(5)
     * leaves the view empty.
     */
    private fun layoutForState(state: Int): Int? {
        return when (state) {
            ERROR -> LayoutIds.web_state_error
            NO_NET -> LayoutIds.web_state_no_net
            OTHER -> LayoutIds.web_state_other
            else -> null
        }
    }

    fun showState(newState: Int, stateText: String = "") {
        state = newState
        // The old child views are removed first, so only one state layout is attached at a time.
        removeAllViews()
        // The view stays hidden unless a layout is found and added below.
        setGone()
        val layoutId = layoutForState(newState)
        if (layoutId != null) {
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            // Blank text keeps the default text from the layout.
            if (!stateText.isBlank()) {
                view.findViewById<AppCompatTextView>(ViewIds.tvStateText).text = stateText
            }
            // Ignore repeated taps within 500 ms
            var lastClickTime = 0L
            // lastClickTime belongs to this inflated view and starts again at 0 on each showState.
            // With taps at 1000 ms and 1300 ms, the second gives 300, which is not above 500, so
            // it is ignored. lastClickTime stays 1000, so the next tap must come after 1500 ms.
            view.findViewById<AppCompatButton>(ViewIds.btnReload).setOnClickListener {
                val current = System.currentTimeMillis()
                val time = current - lastClickTime
                if (time > 500) {
                    lastClickTime = current
                    reload.invoke()
                }
            }
            addView(view)
            setVisible()
        }
    }

}
