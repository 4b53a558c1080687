/*
 * Opens estate 103's detail and follows its one-page link to the one-page screen. It checks two
 * things: the server gets one more share record described as 分享项目一页纸, and the pager holds two
 * pages, with the footer reading 1/2.
 */
package com.jalratix.fangyouquan.main.ui.onePage

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.waitOrFail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The one-page of an estate, opened from its detail: the share is recorded and both versions become pages. */
@RunWith(RobolectricTestRunner::class)
class OnePageTest {
    @Test
    fun onePageIsRecordedAndRenderedAsTwoPages() {
        EstateBackend.signIn()
        // Counts the one-page share records whose DataId starts with "103", so shares of other
        // estates don't count.
        val shares = { TestBackend.server.list("estateShares").count { it["Describe"] == "分享项目一页纸" && it["DataId"].toString().startsWith("103") } }
        // Counted before the link is used, so records left by earlier tests are ignored.
        val before = shares()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity::class.java).putExtra("rule_id", 103)
        val detail = Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup().visible().get()
        val root = detail.window.decorView
        // The detail loads asynchronously, so the test waits for both the estate's name and the
        // link view.
        waitOrFail("the detail's one-page link", 100) { root.findText("海岸城公寓") != null && root.findViewById<View>(app.res.ViewIds.tvOnePage) != null }
        click(root.findViewById(app.res.ViewIds.tvOnePage))
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(OnePageActivity::class.java.name, next?.component?.className)
        val page = Robolectric.buildActivity(OnePageActivity::class.java, next).setup().visible().get().window.decorView
        // Both conditions are polled together, because the share and the pages arrive by separate
        // requests.
        waitOrFail("the share record and both pages", 100, { shares() }) {
            shares() == before + 1 && (page.findView<ViewPager2>()?.adapter?.itemCount ?: 0) == 2
        }
        // The footer shows the first page out of the two.
        assertEquals("1/2", page.findViewById<android.widget.TextView>(app.res.ViewIds.pagerFooterText)?.text?.toString())
    }
}
