/*
 * Tests the notice list and the notice detail against the message backend, signed in as in
 * startMessageServer. The list must show notices of type 1 only, laid out below its header views.
 * Clicking a row opens the web screen and marks the notice read on the server. Opening the detail
 * for an id also marks that notice read. For an id the server lacks, the detail shows its error
 * image.
 */
package com.jalratix.fangyouquan.main.ui.notice

import android.content.Intent
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.message.isBelow
import com.jalratix.fangyouquan.main.ui.message.rowOf
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.viewWithText
import com.jalratix.fangyouquan.main.ui.message.waitFor
import com.jalratix.fangyouquan.main.ui.notice.noticedetail.NoticeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = startMessageServer()
    }


    /**
     * Finds the one notice row whose NId equals nid and returns its ReadBy list. Gives null when
     * ReadBy is missing or not a list. single() fails on no match or duplicates.
     */
    private fun readBy(nid: Long) = server.list("notices").single { it["NId"] == nid }["ReadBy"] as? List<*>

    @Test
    fun aNoticeIsOpenedAndMarkedRead() {
        // NOTICE_TYPE 1 picks the notices. The check below shows that type 2 news stay out.
        val notices = Robolectric.buildActivity(AppNoticeActivity::class.java,
            Intent(app, AppNoticeActivity::class.java).putExtra("NOTICE_TYPE", 1)).setup().get()
        waitFor("the notices") { notices.texts().containsAll(listOf("佣金结算规则调整", "滨江花园开盘活动")) }
        // The list starts below the toolbar, the search and the tabs.
        val b = notices.binding
        assertTrue(isBelow(notices.viewWithText("佣金结算规则调整"), b.toolbar, b.searchInput, b.tabs))
        // News (type 2) are not among the notices.
        assertFalse("本周成交快报" in notices.texts())

        // The rows' double-tap guard is app-wide (app.update.ViewClick): click() waits it out.
        click(rowOf(notices.viewWithText("佣金结算规则调整")))
        assertEquals(WebActivity::class.java.name, shadowOf(notices).nextStartedActivity.component!!.className)
        // Read marking happens on the server after the web screen starts, so it is polled for.
        waitFor("the notice to be marked read") { readBy(1L)?.contains("1001") == true }

        val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java,
            Intent(app, NoticeDetailActivity::class.java).putExtra("NID", 2)).setup().get()
        waitFor("the notice") { "滨江花园开盘活动" in detail.texts() }
        assertEquals("滨江花园本周六开盘，当天带看成交的经纪人额外奖励500元。", detail.binding.contentText.text.toString())
        // Exactly one reader, so opening the detail adds 1001 once.
        assertEquals(listOf("1001"), readBy(2L))
        // The loading view is hidden once the content has arrived.
        assertFalse(detail.binding.loadingView.isShown)

        // A notice the server no longer has shows its retry mark.
        val gone = Robolectric.buildActivity(NoticeDetailActivity::class.java,
            Intent(app, NoticeDetailActivity::class.java).putExtra("NID", 9999)).setup().get()
        // width > 0 and a drawable mean the mark is laid out and has an image, not only visible.
        waitFor("the retry mark") { gone.binding.imgError.run { isShown && width > 0 && drawable != null } }
    }
}
