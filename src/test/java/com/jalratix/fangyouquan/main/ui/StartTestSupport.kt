package com.jalratix.fangyouquan.main.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.PrivacyDialog
import app.prefs.getPref
import app.prefs.putPref
import app.res.ViewIds
import backend.BackendServer
import backend.Json
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.personal.PersonalFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.job
import java.time.Duration

/** Runs the main looper (its clock too) while background requests answer, until [done] holds (at most [rounds] x ~150 ms,
 *  of which [pause] ms are waited each round). */
fun waitUntil(rounds: Int = 100, pause: Long = 50, done: () -> Boolean): Boolean {
    repeat(rounds) {
        if (done()) return true
        Thread.sleep(pause)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    return done()
}

/** [waitUntil], failing with [what], the last toast and what [seen] gives when the time runs out. */
fun waitOrFail(what: String, rounds: Int, seen: (() -> Any?)? = null, done: () -> Boolean) {
    if (!waitUntil(rounds, done = done))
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

/** Sets the wheels of the date picker shown last to [values] (year, month 1-12, day, hour, minute) and confirms it. */
fun pickDate(vararg values: Int) {
    val picker = ShadowDialog.getLatestDialog() as AlertDialog
    val row = picker.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as ViewGroup
    values.forEachIndexed { i, v -> (row.getChildAt(i) as NumberPicker).value = v }
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The first view under [root] showing exactly [text]. */
fun View.findText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/**
 * A backend stand-in the app talks to, the privacy terms agreed to on this phone (in the first start's dialog
 * unless done before) and the phone signed out (one DataStore serves every test of the JVM: what an earlier test
 * left is cleared); when [cityChosen], [city] picked in the city list (its API address is the server), else no city.
 * A city picked before stays until the new pick: a request still on its way must not meet a blank API address.
 */
fun startBackend(cityChosen: Boolean, city: String = "深圳"): BackendServer {
    val server = TestBackend.server
    val app = RuntimeEnvironment.getApplication()
    if (!getPref(app, "isAgree", false)) agreeToPrivacy()
    putPref(app, "TOKEN", "")
    if (cityChosen) pickCity(city) else listOf("CITY_CODE", "CITY_NAME", "FYQ_API_URL").forEach { putPref(app, it, "") }
    return server
}

/** The first start: the launcher's privacy dialog, ticked and agreed to as a user does; the launcher is closed again
 *  and what it started (the city list, services) forgotten. */
private fun agreeToPrivacy() {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
    waitOrFail("the privacy dialog", 100) { (ShadowDialog.getLatestDialog() as? PrivacyDialog)?.isShowing == true }
    ShadowDialog.getLatestDialog().run {
        findViewById<CheckBox>(ViewIds.selectBox).isChecked = true
        findViewById<View>(ViewIds.labelText).performClick()
    }
    while (shadowOf(launcher.get()).nextStartedActivity != null) Unit
    while (shadowOf(launcher.get().application).nextStartedService != null) Unit
    launcher.destroy()
}

/** Picks [city] in the city list, as a user does; the list is closed again and the login it starts forgotten. */
fun pickCity(city: String) {
    val cities = Robolectric.buildActivity(CityListActivity::class.java).setup()
    val list = cities.get().binding.listContent.recyclerView
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list's refresh starts after its header opens
    // The city's own row under its letter (a row listens on its item view, the text's parent), not the cities
    // visited before that head the list: the user scrolls down to it.
    fun row() = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { list.getChildAdapterPosition(it) > 0 && it.findText(city)?.parent === it }
    // (Looked for every 10 ms: each sign-in passes here.)
    if (!waitUntil(300, pause = 10) { row() != null || run { list.scrollBy(0, 200); false } }) fail("no $city in the city list")
    row()!!.performClick()
    waitOrFail("$city picked", 20) { cities.get().isFinishing && getPref(cities.get(), "CITY_NAME", "") == city }
    while (shadowOf(cities.get()).nextStartedActivity != null) Unit
    cities.destroy()
}

/** Signed in ([logInAs]) as the seed's first user (13800000001). */
fun signedIn(): BackendServer = logInAs("13800000001")

/**
 * Signs in as a user does: 深圳 picked in the city list, then the login screen as the user of [mobile] with the
 * password the stand-in holds for that user now.
 */
fun logInAs(mobile: String): BackendServer {
    val untapped = System.currentTimeMillis()
    val server = startBackend(cityChosen = true)
    logIn(mobile, server.list("users").first { (it["Employee"] as Map<*, *>)["Mobile"] == mobile }["Password"] as String, untapped)
    // What the login started (SaveEmpInfoService) is not run here: a test finds the services its own job starts.
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedService != null) Unit
    return server
}

/**
 * [logInAs] as [user], an agent of a test's own (in no seed list, so no other test's records mix in): added to the
 * stand-in's users unless there, given a mobile (from its EmpId), an area code and a password when it has none.
 */
@Suppress("UNCHECKED_CAST")
fun logInAsOwnAgent(user: Json): BackendServer {
    val server = TestBackend.server
    val employee = user["Employee"] as Json
    synchronized(server) {
        employee.putIfAbsent("Mobile", "137%08d".format(employee["EmpId"].hashCode().mod(100_000_000)))
        user.putIfAbsent("MobileCode", "+86")
        user.putIfAbsent("Password", "own12345")
        if (server.list("users").none { it === user }) server.list("users").add(user)
    }
    return logInAs(employee["Mobile"] as String)
}

/** The first view of type [T] under this view. */
inline fun <reified T : View> View.findView(): T? = findView(T::class.java)

fun <T : View> View.findView(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findView(type)?.let { return it }
    return null
}

/** The home screen's start after login, until this start's own loads (the search settings, the user's configuration
 *  and menu switches) have ended and what [stored] checks holds (the search settings the filters read, unless told):
 *  an earlier test's user may have left the same prefs. The home is closed again. */
fun startHome(what: String = "the search settings",
              stored: () -> Boolean = { getPref(RuntimeEnvironment.getApplication(), "SEARCH_MENU_CONTENT", "").isNotEmpty() }) {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitOrFail(what, 100) { home.get().lifecycleScope.coroutineContext.job.children.none { it.isActive } && stored() }
    home.pause().stop().destroy()
}

/**
 * Logs in on the login screen as [mobile] (the city chosen before), as a user does; the screen is closed again.
 * Its tap waits out the app's 500 ms click guard, counted from [untapped] (no guarded tap made since).
 */
fun logIn(mobile: String, password: String, untapped: Long = System.currentTimeMillis()) {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
    login.get().binding.run {
        nameLayout.editText!!.setText(mobile)
        phoneLayout.editText!!.setText(password)
        agreeCheckBox.isChecked = true
        Thread.sleep(maxOf(0L, untapped + 510 - System.currentTimeMillis()))
        actionButton.performClick()
    }
    val tapped = System.currentTimeMillis()
    // Started activities are kept for the whole test (an earlier screen's too): the login ends in the home.
    waitOrFail("the login", 100) {
        generateSequence { shadowOf(login.get()).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
    }
    login.destroy()
    // The guard lets the caller's next tap through only once 500 ms have passed since this one.
    Thread.sleep(maxOf(0L, tapped + 510 - System.currentTimeMillis()))
}

/**
 * 退出登录 as a user does: the home's 我的 tab scrolled to its last row, 退出登录 tapped and confirmed. Returns the home,
 * closed (it starts the city list: the login's city is cleared with it).
 */
fun logOut(): MainActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = home.get()
    activity.window.decorView.findView<BottomNavigationView>()!!.selectedItemId = 2
    fun personal() = activity.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().singleOrNull { !it.isHidden }
    waitOrFail("the 我的 tab's rows", 100) { (personal()?.getDockerAdapter()?.itemCount ?: 0) > 3 }
    val rows = personal()!!.getDockerAdapter()
    fun View.list(): RecyclerView? = if (this is RecyclerView && adapter === rows) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }
    personal()!!.requireView().list()!!.scrollToPosition(rows.itemCount - 1)
    waitOrFail("退出登录", 100) { activity.findViewById<View>(ViewIds.logout)?.isShown == true }
    click(activity.findViewById(ViewIds.logout))
    waitOrFail("the logout question", 100) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitOrFail("the home closing", 100) { activity.isFinishing }
    home.pause().stop().destroy()
    return activity
}
