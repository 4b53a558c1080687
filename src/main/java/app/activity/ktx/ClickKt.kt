package app.activity.ktx

import android.view.View
import app.update.setOnSingleClickListener

/*
 * The forms of the held-back click that setOnSingleClickListener's own form does not take: the
 * lambda first, or named action. A long press has its own listener.
 */
fun View.setDebounceClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDebounceClick(click: (View) -> Unit, interval: Long) = setOnSingleClickListener(interval, click)
fun View.setDelayedClick(interval: Long = 500L, action: (View) -> Unit) = setOnSingleClickListener(interval, action)

fun View.setSafeLongClick(click: (View) -> Unit) = setOnLongClickListener {
    click(it)
    true
}
