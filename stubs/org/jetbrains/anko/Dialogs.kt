// Stand-in for anko (not served): alert() on a Context, as the code calls it.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<AlertDialog>.() -> Unit)? = null
): AlertBuilder<AlertDialog> = AndroidAlertBuilder(this).apply {
    if (title != null) setTitle(title)
    setMessage(message)
    if (init != null) init()
}

fun Context.alert(
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<AlertDialog>.() -> Unit)? = null
): AlertBuilder<AlertDialog> =
    alert(resources.getText(message), title?.let { resources.getText(it) }, init)

/** anko's alert { title = ...; message = ...; positiveButton(...) { } } form. */
fun Context.alert(init: AndroidAlertBuilder.() -> Unit): AndroidAlertBuilder = AndroidAlertBuilder(this).apply(init)
