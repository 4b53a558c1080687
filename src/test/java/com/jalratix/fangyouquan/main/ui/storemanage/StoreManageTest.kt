/*
 * Shows a pushed report notice opening the report list filtered to the status the notice names.
 * NotificationRouter.route takes the page name and a JSON string of parameters and starts
 * StoreManageActivity. That screen should then list only reports of that status. The test seeds
 * two reports of different status into the server that signedIn returns, before the list loads. It
 * then opens a row's detail and narrows the list through the search dialog, checking that the
 * reporting customer drops out.
 */
package com.jalratix.fangyouquan.main.ui.storemanage

import android.widget.EditText
import app.nav.NotificationRouter
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.visitormanage.StationDetailActivity
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.startHome
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoreManageTest {
    @Test
    fun aReportNoticeOpensTheReportsOfItsStatusAndTheSearchFiltersThem() {
        // signedIn returns the in-memory server whose lists the screens read. Rows edited here are
        // seen on the screen's next load.
        val server = signedIn()
        startHome()
        // The seed's first user reports 喻先生 (reporting, 10) and 葛女士 (valid, 11), the newest rows.
        for ((id, name, status) in listOf(Triple("R4916A", "喻先生", 10), Triple("R4916B", "葛女士", 11))) {
            // The rows are removed by id first, so a row left by an earlier run is replaced and
            // not duplicated.
            server.list("reports").removeIf { it["ReferralId"] == id }
            // Each new row copies the seeded report R20001, so it has every field the list reads;
            // only the listed fields are overwritten. The LinkedHashMap copy keeps the seeded row
            // itself unchanged.
            server.list("reports").add(LinkedHashMap(server.list("reports").first { it["ReferralId"] == "R20001" }).apply {
                putAll(mapOf("ReferralId" to id, "CustName" to name, "ContactNumberValue" to "13500004916", "FYQStatus" to status,
                    "FYQStatusStr" to if (status == 10) "报备中" else "有效报备"))
                remove("ReportKeyValueContent")
            })
        }
        val app = RuntimeEnvironment.getApplication()
        // JumpParam is a JSON string nested inside the notice, not a JSON object, and it carries
        // the status 10 as text.
        NotificationRouter.route(app, JSONObject().put("JumpPageName", "ReportDetailListPage").put("JumpParam", """{"FYQStatus":"10"}"""))
        // route starts the screen from the application context, so the intent is read from the
        // application's shadow.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StoreManageActivity::class.java.name, next.component?.className)

        // The notice's status tab shows the reporting customer, not the valid one.
        val screen = Robolectric.buildActivity(StoreManageActivity::class.java, next).setup().get()
        // The search starts a refresh, which the layout takes only once the first one has ended.
        waitUntil("the reports of status 10", { screen.shownTexts() }) { screen.shownTexts().any { "喻先生" in it } &&
            screen.binding.headerInclude.smartRefreshLayout.state == RefreshState.None }
        // The valid report, status 11, must not be in the status-10 list.
        assertEquals(false, screen.shownTexts().any { "葛女士" in it })

        // A row's 查看详情 opens the report's detail.
        Thread.sleep(600)
        // The first 查看详情 found belongs to the first listed report.
        screen.window.decorView.findText("查看详情")!!.performClick()
        assertEquals(StationDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // The search menu item opens a dialog, which is read back as the latest ShadowDialog.
        shadowOf(screen).clickMenuItem(R.id.actionSearch)
        val dialog = ShadowDialog.getLatestDialog()
        // The mobile entered belongs to neither seeded report, so the search should leave none of
        // them.
        dialog.findViewById<EditText>(R.id.editCustomerMobile).setText("13699")
        Thread.sleep(600)
        // The pause before this tap spaces it 600 ms from the menu tap.
        dialog.findViewById<android.view.View>(R.id.btnSearch).performClick()
        // The test waits until the reporting customer is no longer shown, which means the filtered
        // reload has replaced the list.
        waitUntil("no report of that customer mobile", { screen.shownTexts() }) { screen.shownTexts().none { "喻先生" in it } }
    }
}
