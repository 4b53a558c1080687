package com.jalratix.fangyouquan.ui.otherbusinessmanage

import android.content.Intent
import app.prefs.putPref
import com.google.android.material.tabs.TabLayout
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs: other-business records by the server's tabs (收款 / 付款); a record opens its detail page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OtherBusinessListActivityTest {
    @Test
    fun recordsByTabAndDetail() {
        val server = startBackend(cityChosen = true)
        server.sessions["olderB-other"] = server.list("users").first()
        putPref(RuntimeEnvironment.getApplication(), "TOKEN", "olderB-other")
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherBusinessListActivity::class.java)
            .putExtra("DISPLAY_NAME", "其他业务记录")
        val activity = Robolectric.buildActivity(OtherBusinessListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val shown = waitUntil { root.findText("QT5001") != null }
        val rv = activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView)
        println("DEBUG tabs=" + activity.findViewById<TabLayout>(R.id.tabLayout).tabCount + " tips=" + activity.findViewById<android.widget.TextView>(R.id.tv_tips).text +
            " items=" + rv.adapter?.itemCount + " children=" + rv.childCount + " h=" + rv.height + " texts=" + (rv.getChildAt(0) as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { (g.getChildAt(it) as? android.widget.TextView)?.text } })
        assertTrue(shown)
        assertNull(root.findText("QT5002"))

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("付款", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
        assertTrue(waitUntil { root.findText("QT5002") != null && root.findText("QT5001") == null })

        click(root.findText("QT5002")!!.parent as android.view.View)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(server.url + "other/5002", next.getStringExtra("WEB_URL"))
    }
}
