/*
 * Checks the deal-record screen: signed in and opened with the 成交记录 title, its first tab lists
 * deal JY4001 but not JY4002, and tapping that row starts the web screen on the deal's page. The
 * test polls the recycler until rows appear, then reads the started intent from the activity's
 * shadow.
 */
package com.jalratix.fangyouquan.main.ui.businessmanage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpComingRecordActivityTest {
    /**
     * Forces a measure and layout pass before reading texts, so the recycler binds rows.
     * measure(0, 0) asks with unspecified specs; the 1080 by 6000 box leaves room for many rows.
     */
    private fun RecyclerView.shown(): List<String> { measure(0, 0); layout(0, 0, 1080, 6000); return texts(this) }

    @Test
    fun theDealRecordsListByTabAndOpenTheirDetail() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UpComingRecordActivity::class.java).putExtra("ACTIVITY_TITLE", "成交记录")
        val activity = Robolectric.buildActivity(UpComingRecordActivity::class.java, intent).setup().get()
        val list = activity.binding.toolbarLayout.recyclerView
        // the first tab 已认购 lists the subscribed deals only
        assertTrue(waitUntil { list.shown().any { it.contains("JY4001") } })
        // Checked once, right after the wait, so it relies on the list having settled when JY4001
        // appeared.
        assertFalse(list.shown().any { it.contains("JY4002") })
        // Searches only the attached children; first() throws if no child holds JY4001.
        click((0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { it.contains("JY4001") } })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        // Only the URL's ending is fixed, so its host and leading path may vary.
        assertTrue(next.getStringExtra("WEB_URL")!!.endsWith("deal/4001"))
    }
}
