/*
 * Robolectric tests that sign in, open JumpActivity with a to-do title in ACTIVITY_TITLE, and read
 * the to-do list once its RecyclerView has rows. The first test finds the 待审其他业务 row and taps the
 * one clickable view beside that title. It then checks that the next started activity is
 * OtherBusinessActivity with FLOW_TYPE OtherIng. The second test checks that the contract to-dos
 * show 2份 awaiting approval and 1份 to claim. Both lay the list out by hand inside the wait, so its
 * children exist before any text is read.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.OtherBusinessActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.find
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Depth-first search in child order that returns the first TextView whose text equals text
 * exactly. It returns null when nothing matches or when root is a leaf that is not a TextView. The
 * test uses it to reach the title's parent rather than the whole row.
 */
private fun findTitle(root: View, text: String): View? = if (root is android.widget.TextView && root.text.toString() == text) root
    else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findTitle(g.getChildAt(it), text) } }

@RunWith(RobolectricTestRunner::class)
class PendingFragmentTest {
    @Test
    fun theDealToDosCountTheirBillsAndOpenTheirList() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", "成交待办")
        val activity = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        // Assigned only inside the wait block below. row() reads it, so row() must not run before
        // a list has been found, or the lateinit access throws.
        lateinit var list: RecyclerView
        // Looks only at children currently attached to the RecyclerView. A row that was never laid
        // out is not found, which is why the list gets a tall layout first.
        fun row(text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        assertTrue(waitUntil {
            list = find<RecyclerView>(activity.window.decorView) ?: return@waitUntil false
            // measure(0, 0) passes UNSPECIFIED specs, then the 1080 by 4000 layout lets the
            // RecyclerView bind rows without a real drawing pass.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            row("待审其他业务") != null
        })
        // the user taps the count shown with that title
        val item = findTitle(row("待审其他业务")!!, "待审其他业务")!!.parent as android.view.ViewGroup
        (0 until item.childCount).map { item.getChildAt(it) }.single { it.hasOnClickListeners() }.performClick()
        // Takes the intent the click started. If the click started nothing, it is null and the
        // component!! on the next line throws.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OtherBusinessActivity::class.java.name, next.component!!.className)
        assertEquals("OtherIng", next.getStringExtra("FLOW_TYPE"))
    }

    @Test
    fun theContractToDosAreCountedFromTheServersToDos() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", "合同待办")
        val activity = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        // two contracts wait for approval, one to be claimed
        assertTrue(waitUntil {
            val list = find<RecyclerView>(activity.window.decorView) ?: return@waitUntil false
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // containsAll only checks that both labels and both counts appear somewhere in the
            // list. It does not check that a count sits beside its own label.
            texts(list).containsAll(listOf("待审批合同", "2份", "待领取合同", "1份"))
        })
    }
}
