/*
 * Checks the home activity's bottom tabs, its recreation, its handling of a push intent, and
 * logout, each test starting from a signed-in state. shownTab picks the one TabWebFragment or
 * PersonalFragment among the activity's fragments that is not hidden. Because single throws when
 * none or several are visible, every shownTab call also asserts that exactly one tab shows. Tabs
 * are switched by setting the navigation view's selectedItemId and then waiting for the shown
 * fragment to change.
 */
package com.jalratix.fangyouquan.main.ui.main

import android.content.Intent
import app.fyq.getCityCode
import app.prefs.getPref
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.logOut
import com.jalratix.fangyouquan.main.ui.personal.PersonalFragment
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.main.ui.estate.EstateFragment
import com.jalratix.fangyouquan.main.ui.webFragment.TabWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun MainActivity.shownTab(): Fragment =
        supportFragmentManager.fragments.single { (it is TabWebFragment || it is PersonalFragment) && !it.isHidden }

    @Test
    fun homeOpensOnTheEstateTabAndSwitchesToPersonal() {
        signedIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.window.decorView.findView<BottomNavigationView>()!!
        // Three items in this order. The personal tab is the last one.
        assertEquals(listOf("楼盘", "客户", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // The server's app tables hold no H5 tabs, so each tab shows its native page.
        assertTrue(waitUntil { activity.shownTab().childFragmentManager.fragments.any { it is EstateFragment } })
        // Selecting id 2 lands on the personal tab, as the next wait confirms.
        nav.selectedItemId = 2
        assertTrue(waitUntil { activity.shownTab() is PersonalFragment })
    }

    @Test
    fun turningTheScreenKeepsOneOfEachTab() {
        signedIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.get().window.decorView.findView<BottomNavigationView>()!!.selectedItemId = 2
        assertTrue(waitUntil { home.get().shownTab() is PersonalFragment })
        // recreate() rebuilds the activity the way a configuration change does, and the old
        // fragment manager's fragments come back with it.
        val activity = home.recreate().get()
        // After recreation the estate tab shows again, even though the personal tab was selected
        // before.
        assertTrue(waitUntil { activity.shownTab().childFragmentManager.fragments.any { it is EstateFragment } })
        // Exactly two tab fragments in all. Tab fragments created again on top of the restored
        // ones would push this count higher.
        assertEquals(2, activity.supportFragmentManager.fragments.count { it is TabWebFragment || it is PersonalFragment })
    }

    @Test
    fun aPushOpensItsPageOverHome() {
        signedIn()
        // The push carries a JSON payload whose DetailUrl must come out as the WEB_URL extra of
        // the started WebActivity.
        val push = Intent().setAction("NOTIFICATION")
            .putExtra("CUSTOM_PUSH_EXTRA", """{"AuditType":"DaiBan","DetailUrl":"https://h5.example/todo/1"}""")
        val home = Robolectric.buildActivity(MainActivity::class.java, push).setup()
        // The check is on the activity started during setup, before any tab content is awaited.
        val next = shadowOf(home.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("https://h5.example/todo/1", next.getStringExtra("WEB_URL"))
        home.pause().stop().destroy() // cancels home's requests still in flight (see ChatEmptyPushTest)
    }

    @Test
    fun loggingOutFromThePersonalTabClearsTheLoginAndLeavesHome() {
        signedIn()
        val activity = logOut()
        // The personal tab's logout clears the city too: the city list comes first, then login.
        assertEquals(CityListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The empty-string default means the check passes whether TOKEN was removed or set to
        // empty.
        assertEquals("", getPref(RuntimeEnvironment.getApplication(), "TOKEN", ""))
        assertEquals("", getCityCode())
    }
}
