package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.StoreEntryFollowActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.institutional_follow.InstitutionalFollowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstitutionalFollowActivityTest {
    @Test
    fun theStoreFollowsAreListedAndTheActionOpensTheFollowForm() {
        val server = customerServer()
        server.list("storeFollows").add(linkedMapOf("FollowId" to 990, "Name" to "机构测试门店", "FollowType" to "拜访", "EmpName" to "张伟",
            "FollowTime" to linkedMapOf("TimeStamp" to 0L, "TimeText" to "2026-01-08"), "StoreType" to "1", "Content" to "门店拜访"))
        val activity = Robolectric.buildActivity(InstitutionalFollowActivity::class.java).setup().visible().get()
        waitFor("the follows") { texts(activity.window.decorView).any { it.contains("机构测试门店") } }
        // The filter tabs below the toolbar, the list inside its refresh layout.
        assertTrue(activity.binding.toolbar.bottom <= activity.binding.menuTabs.top)
        assertSame(activity.binding.smartRefreshLayout, activity.binding.recyclerView.parent)
        waitFor("the action") { activity.window.decorView.findText("门店跟进") != null }
        click(activity.window.decorView.findText("门店跟进")!!)
        assertEquals(StoreEntryFollowActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
