package app.activity.ktx

import android.view.View
import app.update.setOnSingleClickListener

/*
 * The click listener that drops taps coming within the interval of the last one, under the names
 * the screens call it by. Each goes to setOnSingleClickListener.
 */
fun View.setDebouncedClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDebounceClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDebounceClick(click: (View) -> Unit, interval: Long) = setOnSingleClickListener(interval, click)
fun View.setThrottledClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnDebouncedClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.debounceClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDebounceClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDebouncedClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnDebouncedClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setClickDebounced(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.clickWithDebounce(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.onDebouncedClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDebouncedItemClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.throttleClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.throttledClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.onThrottledClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnThrottledClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setThrottledItemClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnSingleClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.onSingleClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setSafeClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnSafeClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setSafeClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnSafeClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setIntervalClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.clickWithDelay(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setClickWithDelay(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnClickWithDelay(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setClickListenerDelayed(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setOnDelayedClick(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDelayedClickListener(interval: Long = 500L, click: (View) -> Unit) = setOnSingleClickListener(interval, click)
fun View.setDelayedClick(interval: Long = 500L, action: (View) -> Unit) = setOnSingleClickListener(interval, action)

/** A long press; the press after it is not held back. */
fun View.setSafeLongClick(click: (View) -> Unit) = setOnLongClickListener {
    click(it)
    true
}
