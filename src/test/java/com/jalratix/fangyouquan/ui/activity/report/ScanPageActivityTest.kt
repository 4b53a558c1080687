/*
 * Tests the screen opened from a scanned report id, signed in as the seed's second user, who
 * judges reports on rule 101. Extra reports are cloned from the seed's first report by the report
 * helper and appended to the server's list before the screen starts, so the first page already
 * holds them. One case confirms a pending report through a dialog and expects the list to reload
 * with the confirmed status, and the server's status to change from 10 to 11. The other case
 * starts a report at status 70 and expects an empty list.
 */
package com.jalratix.fangyouquan.ui.activity.report

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.activity.estate.olderSignedIn
import com.jalratix.widget.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job: judge a scanned report - confirmed valid, it then lists with the customer's other confirmed reports; the bar's up arrow closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ScanPageActivityTest {
    /** A copy of the seed's report on rule 101 (every field the other report screens read, which list it too). */
    private fun report(server: BackendServer, id: String, customer: String, phone: String, status: Int) = LinkedHashMap(server.list("reports").first()).apply {
        putAll(mapOf("ReferralId" to id, "EstateExtName" to "扫码花园", "CustName" to customer, "ContactNumber" to "137****$phone",
            "ContactNumberValue" to "1370000$phone", "EmpId" to "scanpage-emp", "EmpName" to "王经纪", "Mobile" to "13600000042", "FYQStatus" to status)) }

    @Test
    fun judgesTheScannedReportValid() {
        // The seed's second user (李娜) judges the reports on rule 101.
        val server = olderSignedIn(userIndex = 1)
        // Two reports for the same customer: RA2-1 at status 10 is the one scanned, and RA2-2 at
        // status 11 is already confirmed.
        server.list("reports") += listOf(report(server, "RA2-1", "扫码客", "0042", 10), report(server, "RA2-2", "扫码客", "0042", 11))
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanPageActivity::class.java).putExtra("scanResultId", "RA2-1")
        val activity = Robolectric.buildActivity(ScanPageActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // A row joins the estate name and status label with two spaces; 报备中 is how status 10
        // shows.
        assertTrue("scanned report listed", waitUntil { root.findText("扫码花园  报备中") != null })
        root.findText("有效报备")!!.performClick()
        // The valid-report tap opens a confirmation AlertDialog; only its positive button sends
        // the judgement.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("reloaded as confirmed", waitUntil { root.findText("扫码花园  有效报备") != null && root.findText("有效到访") != null })
        // The server moved RA2-1 from 10 to 11, the status RA2-2 was seeded with, so the reloaded
        // list shows both reports as confirmed.
        assertEquals(11, (server.list("reports").first { it["ReferralId"] == "RA2-1" }["FYQStatus"] as Number).toInt())
        assertEquals("到访确认", activity.title.toString())
        // The title bar's up arrow closes the screen.
        root.findView<androidx.appcompat.widget.Toolbar>()!!.findView<android.widget.ImageButton>()!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aReportAlreadyJudgedInvalidListsNothing() {
        val server = olderSignedIn(userIndex = 1)
        server.list("reports") += report(server, "RA2-3", "无效客", "0043", 70)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanPageActivity::class.java).putExtra("scanResultId", "RA2-3")
        val activity = Robolectric.buildActivity(ScanPageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<SwipeRecyclerView>(R.id.recyclerView)
        // Waits for the first page's request to end rather than for a row, since in this case no
        // row ever appears.
        assertTrue("first page answered", waitUntil { !list.isRefreshing })
        // The status-70 report is not listed at all; only the empty-list text shows.
        assertEquals(null, activity.window.decorView.findText("无效客 137****0043"))
        assertTrue(activity.window.decorView.findText("暂无数据") != null)
    }
}
