/*
 * Opens AchievementActivity as a given seed user. User 0 has contracts: the test checks one row's
 * date and agent, the four amounts, and that their views don't overlap once laid out. It then
 * checks that tab 1 swaps the listed contracts. User 1 has none: the total reads 0, the empty text
 * shows, and user 0's customer is absent.
 */
package com.jalratix.fangyouquan.ui.activity.information

import com.google.android.material.tabs.TabLayout
import android.graphics.Rect
import android.widget.TextView
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.ui.activity.estate.olderSignedIn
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

/** Job: the agent sees the totals of their own contracts and their contracts of each state (tabs 进行中 / 未开始 / 已完成). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AchievementActivityTest {
    private fun open(userIndex: Int): AchievementActivity {
        olderSignedIn(userIndex)
        return Robolectric.buildActivity(AchievementActivity::class.java).setup().get()
    }

    @Test
    fun totalsAndContractsByState() {
        val activity = open(0)
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("孙女士") != null })
        // The row shows its 签约日期 and its agent.
        val row = texts(root.findText("孙女士")!!.parent as android.view.View)
        assertTrue(row.toString(), row.containsAll(listOf("2025-11-08", "张伟")))
        val amounts = listOf(R.id.atv_all_amount, R.id.tv_contract_ing, R.id.tv_contract_un_start, R.id.tv_contract_complete)
            .map { activity.findViewById<TextView>(it) }
        // The total is a bare number while each state carries 万元; 680 + 260 + 300 = 1240, so the
        // total is the sum of the three states.
        assertEquals(listOf("1240", "680万元", "260万元", "300万元"), amounts.map { it.text.toString() })
        // Each amount has its own place: none draws over another.
        assertTrue(waitUntil { amounts.all { it.width > 0 } })
        val boxes = amounts.map { Rect(it.left, it.top, it.right, it.bottom) }
        // Compares each box with every later one; Rect.intersects needs a real overlap, so boxes
        // that only share an edge pass.
        assertTrue(boxes.toString(), boxes.indices.all { i -> (i + 1 until boxes.size).none { Rect.intersects(boxes[i], boxes[it]) } })

        val tabs = activity.findViewById<TabLayout>(R.id.tl_achievement_type)
        // Tab 1 is 未开始; its list has 郑先生 and drops 孙女士, so the rows are filtered by state.
        tabs.getTabAt(1)!!.select()
        assertTrue(waitUntil { root.findText("郑先生") != null })
        assertNull(root.findText("孙女士"))
    }

    @Test
    fun anAgentWithoutContractsSeesNoneOfAnothersContracts() {
        val activity = open(1)
        val total = activity.findViewById<TextView>(R.id.atv_all_amount)
        assertTrue(waitUntil { total.text.isNotEmpty() })
        // The total shows "0" rather than staying empty.
        assertEquals("0", total.text.toString())
        assertTrue(waitUntil { activity.window.decorView.findText("暂无数据") != null })
        assertNull(activity.window.decorView.findText("孙女士"))
    }
}
