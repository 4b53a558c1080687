package com.jalratix.fangyouquan.main.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.getPref
import app.prefs.putPref
import backend.BackendServer
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper (its clock too) while background requests answer, until [done] holds (at most [rounds] x ~150 ms). */
fun waitUntil(rounds: Int = 100, done: () -> Boolean): Boolean {
    repeat(rounds) {
        if (done()) return true
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    return done()
}

/** [waitUntil], failing with [what], the last toast and what [seen] gives when the time runs out. */
fun waitOrFail(what: String, rounds: Int, seen: (() -> Any?)? = null, done: () -> Boolean) {
    if (!waitUntil(rounds, done))
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()}${seen?.let { "; seen: ${it()}" } ?: ""})")
}

/** Every TextView's text under [root], depth first. */
fun texts(root: View?): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks [view] past the app's 500 ms double-click guard (one guard for every view). */
fun click(view: View) {
    Thread.sleep(600)
    view.performClick()
}

/** The first view under [root] showing exactly [text]. */
fun View.findText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** A backend stand-in the app talks to, with the city already chosen (its API address is the server). */
fun startBackend(cityChosen: Boolean): BackendServer {
    val server = TestBackend.server
    val app = RuntimeEnvironment.getApplication()
    putPref(app, "isAgree", true)
    putPref(app, "TOKEN", "")
    putPref(app, "CITY_CODE", if (cityChosen) "SZ" else "")
    putPref(app, "CITY_NAME", if (cityChosen) "深圳" else "")
    putPref(app, "FYQ_API_URL", if (cityChosen) server.url else "")
    return server
}

/** [startBackend] with the city chosen, signed in as the seed's first user (13800000001). */
fun signedIn(): BackendServer {
    val server = startBackend(cityChosen = true)
    server.sessions["start-test"] = server.list("users").first()
    putPref(RuntimeEnvironment.getApplication(), "TOKEN", "start-test")
    return server
}

/** The first view of type [T] under this view. */
inline fun <reified T : View> View.findView(): T? = findView(T::class.java)

fun <T : View> View.findView(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findView(type)?.let { return it }
    return null
}

/** The home screen's start after login, until it has stored what [stored] checks (the search settings the filters
 *  read, unless told); the home is closed again. */
fun startHome(what: String = "the search settings",
              stored: () -> Boolean = { getPref(RuntimeEnvironment.getApplication(), "SEARCH_MENU_CONTENT", "").isNotEmpty() }) {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitOrFail(what, 100, done = stored)
    home.pause().stop().destroy()
}

/** Logs in on the login screen as [mobile] (the city chosen before), as a user does; the screen is closed again. */
fun logIn(mobile: String, password: String) {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
    login.get().binding.run {
        nameLayout.editText!!.setText(mobile)
        phoneLayout.editText!!.setText(password)
        agreeCheckBox.isChecked = true
        click(actionButton)
    }
    // Started activities are kept for the whole test (the city list's too): the login ends in the home.
    waitOrFail("the login", 100) {
        generateSequence { shadowOf(login.get()).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
    }
    login.destroy()
}
