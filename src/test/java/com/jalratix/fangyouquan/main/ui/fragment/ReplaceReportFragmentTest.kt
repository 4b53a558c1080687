package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.find
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReplaceReportFragmentTest {
    /** 替换报备: the agent's reports, narrowed by the estate typed into the search form of the toolbar's 搜索. */
    @Test
    fun theReportsToReplaceAreSearchedByEstate() {
        signIn()
        startHome() // the status tabs come from the search settings the home stores
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", "替换报备")
        val activity = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        lateinit var list: RecyclerView
        // Every loaded row: the list laid out at full length.
        fun shown(): List<String> { list.measure(0, 0); list.layout(0, 0, 1080, 100_000); return texts(list) }
        // Other tests' newer reports of 张伟 may come first: the user scrolls on (the next page loads) till both show.
        assertTrue(waitUntil(300) {
            list = find<RecyclerView>(activity.window.decorView) ?: return@waitUntil false
            val refresh = find<SmartRefreshLayout>(activity.window.decorView)!!
            refresh.state == RefreshState.None && (shown().any { "陈先生" in it } && shown().any { "刘女士" in it }).also { if (!it) refresh.autoLoadMore() }
        })
        lateinit var search: TextView
        assertTrue(waitUntil {
            search = find<Toolbar>(activity.window.decorView)?.menu?.findItem(ViewIds.menuSearch)?.actionView as? TextView
                ?: return@waitUntil false
            true
        })
        assertEquals("搜索", search.text.toString())
        // one search: the toolbar holds only the item this screen reads
        assertEquals(1, find<Toolbar>(activity.window.decorView)!!.menu.size())
        search.performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<TextView>(ViewIds.firstInput).text = "星河湾"
        form.window!!.decorView.findText("搜索")!!.performClick()
        assertTrue(waitUntil { shown().none { "陈先生" in it } })
        assertTrue(shown().any { "刘女士" in it })
        assertFalse(form.isShowing)
    }
}
