/*
 * Checks that an agent can mark a scanned referral invalid from ScanResultActivity. The test
 * copies a seeded report under a fresh code into the backend's reports list and starts the screen
 * with that code as SCAN_CODE. It waits for the row, taps its invalid mark and confirms the
 * dialog. The added map is the object the backend holds, so the test reads the status change
 * straight from it and then expects the screen to finish.
 */
package com.jalratix.fangyouquan.main.ui.scan

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.res.R
import com.jalratix.fangyouquan.main.ui.click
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScanResultActivityTest {

    @Test
    fun theAgentMarksAScannedReportInvalid() {
        val server = signIn()
        // The LinkedHashMap copy leaves the seed record R20001 untouched, and the new id and empty
        // status list give this test a record of its own.
        val report = LinkedHashMap(server.list("reports").first { it["ReferralId"] == "R20001" })
        report["ReferralId"] = "R-scan-70"
        report["CustName"] = "黄先生"
        report["ReportStatusContentList"] = ArrayList<Any?>()
        server.list("reports").add(report)

        val intent = Intent(RuntimeEnvironment.getApplication(), ScanResultActivity::class.java).putExtra("SCAN_CODE", "R-scan-70")
        val activity = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
        val list = activity.binding.listContent.recyclerView
        // Robolectric lays nothing out by itself, so each poll measures and lays out the list
        // before reading its texts; without this the RecyclerView has no children to search or
        // click.
        assertTrue(waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 3000); texts(list).any { it.contains("黄先生") } })
        click(list.getChildAt(0).findViewById(R.id.tv_invalidType))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("是否判为无效报备？"))
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // The status arrives asynchronously, so the test polls the very map it added to the
        // backend rather than reading it once.
        assertTrue(waitUntil { report["FYQStatus"] == 70 })
        assertTrue(waitUntil { activity.isFinishing })
    }
}
