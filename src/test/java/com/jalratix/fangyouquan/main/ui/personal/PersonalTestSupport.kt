package com.jalratix.fangyouquan.main.ui.personal

import org.robolectric.Robolectric
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.ViewGroup
import android.view.View
import com.jalratix.fangyouquan.main.ui.logInAsOwnAgent
import com.jalratix.fangyouquan.main.ui.waitOrFail
import android.os.Looper
import backend.BackendServer
import backend.Json
import backend.TestBackend
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** This area's own user (李娜, 1401, a copy of the seed's first user), so seed users keep their data. */
fun BackendServer.me(): Json = user("1401", "李娜")

/** A user of this area's own ([empId], [name], IM account emp<empId>): a copy of the seed's first user, in its company unless [company] is given. */
@Suppress("UNCHECKED_CAST")
fun BackendServer.user(empId: String, name: String, company: String? = null): Json =
    list("users").firstOrNull { (it["Employee"] as Map<*, *>)["EmpId"] == empId }
    ?: synchronized(this) {
        fun copy(v: Any?): Any? = when (v) {
            is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to copy(it.value) }
            is List<*> -> v.mapTo(ArrayList()) { copy(it) }
            else -> v
        }
        (copy(list("users").first()) as Json).also {
            it["Password"] = "lina1401"
            it["Accid"] = "emp$empId"
            (it["Employee"] as Json).putAll(mapOf("EmpId" to empId, "EmpNo" to "E$empId", "EmpName" to name, "RealName" to name, "Mobile" to "1380000$empId"))
            if (company != null) (it["Employee"] as Json).putAll(mapOf("ComName" to company, "StoreName" to company))
            list("users").add(it)
        }
    }

/** The backend stand-in, signed in ([logInAsOwnAgent]) as [me]. */
fun signedInServer(me: Json = TestBackend.server.me()): BackendServer = logInAsOwnAgent(me)

/** Runs the main looper (and its clock) until [done] holds: the requests answer on other threads. */
fun waitUntil(what: String, done: () -> Boolean) = waitOrFail(what, 150, done = done)

/** MainActivity on its personal tab ("我的"), once the header shows the signed-in employee ([name]). */
fun openPersonalTab(name: String = "李娜"): Pair<MainActivity, View> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    fun View.nav(): BottomNavigationView? = this as? BottomNavigationView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).nav() } }
    activity.window.decorView.nav()!!.selectedItemId = 2
    fun fragment() = activity.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().firstOrNull()
    waitUntil("the header") { fragment()?.view?.findText(name) != null }
    return activity to fragment()!!.requireView()
}
