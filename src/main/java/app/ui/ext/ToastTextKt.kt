/*
 * Forwards the screens' toast names to toast on a Context or Fragment, taking either text or a
 * string resource id.
 */
package app.ui.ext

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/*
 * The short toast under the names the screens call it by; each shows through ToastKt's toast.
 * A null message shows nothing.
 */
fun Context.showToastText(message: CharSequence?) {
    // let runs only for non-null text, so a null message never reaches toast.
    message?.let { toast(it) }
}

fun Fragment.showToastText(message: CharSequence?) {
    message?.let { toast(it) }
}

/**
 * The Any receiver is not read; the toast goes through the context argument.
 */
fun Any.showToastText(context: Context, message: CharSequence?) {
    message?.let { context.toast(it) }
}

fun Fragment.showFragmentToastText(message: CharSequence?) {
    message?.let { toast(it) }
}

fun Any.showFragmentToastText(fragment: Fragment, message: CharSequence?) {
    message?.let { fragment.toast(it) }
}

fun Any.showContextToastText(context: Context, message: CharSequence?) {
    message?.let { context.toast(it) }
}

/**
 * The resource forms have no null check and pass the id on unchanged.
 */
fun Context.showToastRes(@StringRes resId: Int) = toast(resId)

fun Fragment.showToastRes(@StringRes resId: Int) = toast(resId)

fun Any.showToastRes(context: Context, @StringRes resId: Int) = context.toast(resId)

fun Fragment.showFragmentToastRes(@StringRes resId: Int) = toast(resId)

fun Any.showContextToastRes(context: Context, @StringRes resId: Int) = context.toast(resId)
