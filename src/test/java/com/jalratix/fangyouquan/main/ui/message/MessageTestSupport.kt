package com.jalratix.fangyouquan.main.ui.message

import com.jalratix.fangyouquan.main.ui.logInAs
import com.jalratix.fangyouquan.main.ui.waitOrFail
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in for a message-screen test, signed in ([logInAs]) as 张伟 (IM account emp1001). */
fun startMessageServer(): BackendServer = logInAs("13800000001")

/**
 * Runs the main looper, its clock moving on (refresh animations, delayed posts), until [done] holds;
 * requests answer on other threads. At most about 10 s.
 */
fun waitFor(what: String, done: () -> Boolean) = waitOrFail(what, 200, done = done)

/** Every text shown in the activity's window. */
fun Activity.texts(): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out
}

/** The shown view whose text is [text]. */
fun Activity.viewWithText(text: String): View {
    var found: View? = null
    fun walk(v: View) {
        if (found != null || !v.isShown) return
        if (v is TextView && v.text.toString() == text) found = v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return found ?: throw AssertionError("no view shows \"$text\"")
}

/** The list row (the RecyclerView's child) holding [view]. */
fun rowOf(view: View): View {
    var v = view
    while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
    return v
}

/** Whether [view] starts at or below the bottom of each of [above], as drawn in the window. */
fun isBelow(view: View, vararg above: View): Boolean {
    fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
    return above.all { top(view) >= top(it) + it.height }
}
