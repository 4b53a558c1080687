package com.jalratix.fangyouquan.ui.activity.information

import com.google.android.material.tabs.TabLayout
import android.widget.TextView
import app.prefs.putPref
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job: the agent sees the contract totals and the contracts of each state (tabs 进行中 / 未开始 / 已完成). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AchievementActivityTest {
    @Test
    fun totalsAndContractsByState() {
        val server = startBackend(cityChosen = true)
        server.sessions["olderB-achievement"] = server.list("users").first()
        putPref(RuntimeEnvironment.getApplication(), "TOKEN", "olderB-achievement")

        val activity = Robolectric.buildActivity(AchievementActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("孙女士") != null })
        assertEquals("1240", activity.findViewById<TextView>(R.id.atv_all_amount).text.toString())
        assertEquals("680万元", activity.findViewById<TextView>(R.id.tv_contract_ing).text.toString())

        val tabs = activity.findViewById<TabLayout>(R.id.tl_achievement_type)
        tabs.getTabAt(1)!!.select()
        assertTrue(waitUntil { root.findText("郑先生") != null })
        assertNull(root.findText("孙女士"))
    }
}
