package app.update

import android.view.View

/*
* View的防重点击
* */
private var lastClickTime: Long = 0

/** The form that takes the click alone, also inside parentheses: the default interval. */
fun View.setOnSingleClickListener(click: (View) -> Unit) = setOnSingleClickListener(500L, click)

fun View.setOnSingleClickListener(interval: Long = 500L, click: (View) -> Unit = {}) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime
            click(it)
        }
    }
}
