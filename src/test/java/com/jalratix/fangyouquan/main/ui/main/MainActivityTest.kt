package com.jalratix.fangyouquan.main.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fyq.getCityCode
import app.prefs.getPref
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.findView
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
        assertEquals(listOf("楼盘", "客户", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // The server's app tables hold no H5 tabs, so each tab shows its native page.
        assertTrue(waitUntil { activity.shownTab().childFragmentManager.fragments.any { it is EstateFragment } })
        nav.selectedItemId = 2
        assertTrue(waitUntil { activity.shownTab() is PersonalFragment })
    }

    @Test
    fun aPushOpensItsPageOverHome() {
        signedIn()
        val push = Intent().setAction("NOTIFICATION")
            .putExtra("CUSTOM_PUSH_EXTRA", """{"AuditType":"DaiBan","DetailUrl":"https://h5.example/todo/1"}""")
        val home = Robolectric.buildActivity(MainActivity::class.java, push).setup()
        val next = shadowOf(home.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("https://h5.example/todo/1", next.getStringExtra("WEB_URL"))
        home.pause().stop().destroy() // cancels home's requests still in flight (see ChatEmptyPushTest)
    }

    @Test
    fun loggingOutFromThePersonalTabClearsTheLoginAndLeavesHome() {
        signedIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.window.decorView.findView<BottomNavigationView>()!!.selectedItemId = 2
        assertTrue(waitUntil { activity.shownTab() is PersonalFragment })
        val personal = activity.shownTab() as PersonalFragment
        // The logout row ends the personal list: scrolled to once the list is there.
        assertTrue(waitUntil { personal.getDockerAdapter().itemCount > 3 })
        fun View.list(): RecyclerView? = if (this is RecyclerView && adapter === personal.getDockerAdapter()) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }
        personal.requireView().list()!!.scrollToPosition(personal.getDockerAdapter().itemCount - 1)
        assertTrue(waitUntil { activity.findViewById<View>(ViewIds.logout)?.isShown == true })
        click(activity.findViewById(ViewIds.logout))
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { activity.isFinishing })
        // The personal tab's logout clears the city too: the city list comes first, then login.
        assertEquals(CityListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("", getPref(RuntimeEnvironment.getApplication(), "TOKEN", ""))
        assertEquals("", getCityCode())
    }
}
