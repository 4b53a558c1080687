package app.update

import android.view.View

/*
* View的防重点击
* */
private var lastClickTime: Long = 0

fun View.setOnSingleClickListener(interval: Long = 500L, click: (View) -> Unit = {}) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime
            click(it)
        }
    }
}
