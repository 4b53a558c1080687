package app.ui.ext

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

/*
 * The visibility and colour setters under the names the screens call them by.
 */
fun View.setVisible() = visible()

fun View.setGone() = gone()

fun View.setInvisible() = invisible()

fun View.setVisibleIf(visible: Boolean) {
    isVisible = visible
}

@JvmName("setViewVisible")
fun setVisible(view: View) = view.visible()

@JvmName("setViewGone")
fun setGone(view: View) = view.gone()

fun TextView.setTextColorResource(@ColorRes colorId: Int) = textColorResource(colorId)

fun View.setBackgroundColorResource(@ColorRes colorId: Int) = backgroundColorResource(colorId)
