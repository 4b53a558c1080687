/*
 * Tests of the estate-looker screens: the station list of estates an agent looks after, the
 * visitor list of reports for one estate, and the actions on a report row. Those actions cover
 * detail, the invalid judgement, sync, receipt, online-viewing time, copy, files, dispute, the
 * first-visit code and paging. Each test edits the shared server's lists (ruleLookers, reports,
 * users) before building a screen. It then reads the saved report back from the server to check
 * what the screen wrote. Most tests go through openVisitors: sign in, seed two looked-after
 * estates and one report, open the station list, tap the estate's row, build StationManageActivity
 * from the started intent and wait for its refresh to settle.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.texts
import org.robolectric.shadows.ShadowDialog
import backend.TestBackend
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.entity.response.PhoneBook
import com.jalratix.fangyouquan.ui.activity.estate.SelectReportEstatesActivity
import com.jalratix.fangyouquan.ui.activity.report.ContactCreateReportActivity
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.scan.ScanResultActivity
import com.jalratix.fangyouquan.main.widget.ReportFileDialog
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.jalratix.fangyouquan.main.ui.pickDate

@RunWith(RobolectricTestRunner::class)
class StationTest {
    /**
     * One server is shared by every test, so each test removes its own rows by agent or report id
     * before adding them.
     */
    private val server = TestBackend.server

    /**
     * Builds a report row as the server stores it: status 10 in progress, a masked and a full
     * contact number, and a record time whose text the copy test expects. Callers override fields
     * on the returned map.
     */
    private fun report(id: String, rule: Long, estate: String, customer: String) = linkedMapOf<String, Any?>(
        "ReferralId" to id, "RuleId" to rule, "EstateExtName" to estate, "CustName" to customer, "Sex" to 2L,
        "ContactNumber" to "135****4907", "ContactNumberValue" to "13500004907", "ContactNumberCode" to "+86",
        "EmpId" to "4907", "EmpName" to "许晴", "Mobile" to "13900004907", "FYQStatus" to 10L, "FYQStatusStr" to "报备中",
        "RecordDate" to mapOf("TimeStamp" to 0L, "TimeText" to "2026-03-01 09:00"), "IsShowAllPhoneNumber" to true,
        "ReportStatusContentList" to arrayListOf<Any>())

    @Test
    fun anEstatesVisitorsOpenFromTheStationList() {
        // An agent of our own looks after 滨江花园 (101) and 海岸城公寓 (103); a visitor came for each.
        signInOwnAgent("4907", "许晴")
        // The agent's earlier looker rows are cleared, so the station list holds exactly the two
        // estates added next.
        server.list("ruleLookers").removeIf { it["EmpId"] == "4907" }
        server.list("ruleLookers").addAll(listOf(linkedMapOf("EmpId" to "4907", "RuleId" to 101L, "LookerRuleType" to 1L),
            linkedMapOf("EmpId" to "4907", "RuleId" to 103L, "LookerRuleType" to 1L)))
        server.list("reports").removeIf { it["EmpId"] == "4907" }
        // One report is seeded per estate, so each estate's visitor list should hold only its own
        // customer.
        server.list("reports").addAll(listOf(report("R4907A", 101, "滨江花园", "郑先生"), report("R4907B", 103, "海岸城公寓", "吴女士")))

        val stations = Robolectric.buildActivity(StationActivity::class.java).setup().get()
        waitUntil("my estates") { "滨江花园" in stations.shownTexts() && "海岸城公寓" in stations.shownTexts() }
        val list = stations.binding.resultList
        // single fails when no row, or more than one row, shows the estate's name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("海岸城公寓") != null }
        row.performClick()
        val next = shadowOf(stations).nextStartedActivity
        // Tapping a station row starts the visitor list rather than opening it inline.
        assertEquals(StationManageActivity::class.java.name, next.component?.className)

        val visitors = Robolectric.buildActivity(StationManageActivity::class.java, next).setup().get()
        waitUntil("the estate's visitors") { visitors.shownTexts().any { "吴女士" in it } }
        // The other estate's visitor must not appear in this estate's list.
        assertEquals(false, visitors.shownTexts().any { "郑先生" in it })
        // The row counts the visitors it opens.
        assertEquals(visitors.customers().size.toString(), row.findViewById<TextView>(ViewIds.stationRuleCount).text.toString())
    }

    @Test
    fun aSearchNoEstateMatchesListsNoRow() {
        // 邓琳 looks after 滨江花园 (101) and 星河湾 (102); she searches for an estate she does not look after.
        signInOwnAgent("4966", "邓琳")
        server.list("ruleLookers").removeIf { it["EmpId"] == "4966" }
        // The agent looks after estates 101 and 102, each with looker type 1.
        server.list("ruleLookers").addAll(listOf(101L, 102L).map { linkedMapOf("EmpId" to "4966", "RuleId" to it, "LookerRuleType" to 1L) })
        val stations = Robolectric.buildActivity(StationActivity::class.java).setup().get()
        waitUntil("my estates") { "滨江花园" in stations.shownTexts() && "星河湾" in stations.shownTexts() }
        // The text is submitted by an Enter key-down sent to the input, not by the keyboard's
        // search action.
        stations.binding.searchInput.run { setText("无此楼盘"); dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) }
        // getSize counts the adapter's loaded data rows. Once it is 0 the search's answer has
        // arrived.
        waitUntil("the search's answer") { stations.mAdapter.getSize() == 0 }
        // An empty list, not the loading row.
        assertEquals(0, stations.binding.resultList.adapter!!.itemCount)
    }

    /**
     * The visitor list of [rule] as its looker ([emp], who also looks after one more estate) opens it
     * from the station list, its one row (of [customer]: a report in progress, [fields] over it) shown.
     */
    private fun openVisitors(emp: String, name: String, rule: Int, estate: String, customer: String, vararg fields: Pair<String, Any?>): StationManageActivity {
        // The sign-in comes first, so the screens below load as this agent.
        signInOwnAgent(emp, name)
        server.list("ruleLookers").removeIf { it["EmpId"] == emp }
        // The second estate is 102 when the opened one is 101, and 101 otherwise, so the agent
        // always looks after two estates.
        server.list("ruleLookers").addAll(listOf(rule, if (rule == 101) 102 else 101).map {
            linkedMapOf("EmpId" to emp, "RuleId" to it.toLong(), "LookerRuleType" to 1L) })
        // The report id is R followed by the agent's id, the same key saved() uses to read it
        // back.
        server.list("reports").removeIf { it["ReferralId"] == "R$emp" }
        // EmpId is set before the extra fields, so a caller's field can override any default from
        // report().
        server.list("reports").add(report("R$emp", rule.toLong(), estate, customer).apply { put("EmpId", emp); putAll(fields) })
        val stations = Robolectric.buildActivity(StationActivity::class.java).setup().get()
        waitUntil("my estates") { estate in stations.shownTexts() }
        val list = stations.binding.resultList
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText(estate) != null }.performClick()
        val visitors = Robolectric.buildActivity(StationManageActivity::class.java, shadowOf(stations).nextStartedActivity).setup().get()
        // Its pull-to-refresh settles before a user taps a row.
        waitUntil("the estate's visitor") { visitors.shownTexts().any { customer in it } && visitors.binding.includeList.refreshLayout.state.name == "None" }
        return visitors
    }

    /** The customers of the listed reports, in the list's order (the rows beyond the screen too). */
    private fun StationManageActivity.customers() = (0 until mAdapter.itemCount).mapNotNull { mAdapter.getReportAt(it)?.custName }
    /**
     * The first child on screen is the only row when one report is seeded.
     */
    private fun StationManageActivity.row(): View = binding.includeList.recyclerView.getChildAt(0)
    /**
     * Clicks the button with the given id inside that first row.
     */
    private fun StationManageActivity.tap(button: Int) = click(row().findViewById(button))
    /**
     * Texts of the newest dialog's window, or an empty list when no dialog has been shown.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()
    /**
     * Reads the report back from the server by its R-plus-agent id. single fails if it is missing
     * or stored twice.
     */
    private fun saved(emp: String) = server.list("reports").single { it["ReferralId"] == "R$emp" }
    /** The stand-in's file groups for a report, [files] uploaded to its 到访照片. */
    private fun visitPhotos(vararg files: Map<String, Any?>) = "FileRelations" to server.list("reportFileTypes").map { g ->
        LinkedHashMap(g).apply { if (g["FileTypeName"] == "到访照片") put("Files", files.toList()) } }

    @Test
    fun aVisitorsDetailButtonOpensTheReportsDetail() {
        val visitors = openVisitors("4908", "韩雪", 101, "滨江花园", "冯先生")
        // lookDetail starts the detail screen, which is built from that started intent.
        visitors.tap(ViewIds.lookDetail)
        val detail = Robolectric.buildActivity(StationDetailActivity::class.java, shadowOf(visitors).nextStartedActivity).setup().get()
        waitUntil("the report's detail", { detail.shownTexts() }) { detail.shownTexts().any { "滨江花园" in it } && detail.shownTexts().any { "冯先生" in it } }
        // The detail screen's action-bar title is 报备详情.
        assertEquals("报备详情", detail.supportActionBar?.title)
    }

    @Test
    fun aReportsDetailIsNotLeftUnderItsLoadingDialog() {
        val visitors = openVisitors("4967", "雷鸣", 102, "星河湾", "欧先生")
        visitors.tap(ViewIds.lookDetail)
        val detail = Robolectric.buildActivity(StationDetailActivity::class.java, shadowOf(visitors).nextStartedActivity).setup().get()
        // The customer's name shows only once the detail request has returned.
        waitUntil("the report's detail", { detail.shownTexts() }) { detail.shownTexts().any { "欧先生" in it } }
        // The loading dialog the detail opened with is gone once the detail shows.
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun aVisitorsOurAgentButtonListsTheEstatesAgents() {
        // An agent of another company looks after the estate too: he is not ours.
        server.list("users").removeIf { (it["Employee"] as Map<*, *>)["EmpId"] == "4961" }
        // ComName is another company's, which makes him not one of ours.
        server.list("users").add(linkedMapOf("Employee" to linkedMapOf("EmpId" to "4961", "EmpName" to "程浩", "ComName" to "安居地产")))
        // He looks after the same estate 103 as the agent who opens it.
        server.list("ruleLookers").add(linkedMapOf("EmpId" to "4961", "RuleId" to 103L, "LookerRuleType" to 1L))
        openVisitors("4909", "邓超", 103, "海岸城公寓", "蒋女士").tap(ViewIds.btnBranchOfficeStaff)
        waitUntil("the estate's agents") { dialogTexts().any { "邓超" in it } }
        // Only agents of the signed-in agent's own company are listed, so the other company's
        // looker is left out.
        assertEquals(false, dialogTexts().any { "程浩" in it })
    }

    @Test
    fun anInvalidReportIsJudgedWithAChosenReason() {
        // The report is valid (11) and still to be confirmed, and the test judges it invalid from
        // that state.
        val visitors = openVisitors("4950", "孔亮", 101, "滨江花园", "陶先生", "FYQStatus" to 11L, "FYQStatusStr" to "有效报备", "MustConfirmReg" to 1L)
        visitors.tap(ViewIds.btnReportFailure)
        // The reason dialog is built asynchronously, so the test waits until its spinner exists.
        waitUntil("the reasons") { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(ViewIds.spinnerReason) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // Index 1 picks the second reason, which the last assertion expects to be saved as 客户电话有误.
        dialog.findViewById<Spinner>(ViewIds.spinnerReason).setSelection(1)
        // Idling the main looper runs the spinner's selection callback before confirm reads the
        // chosen reason.
        shadowOf(Looper.getMainLooper()).idle()
        click(dialog.findViewById(ViewIds.btnConfirm))
        // The server stores status 70 once the report has been judged invalid.
        waitUntil("the report judged invalid", { saved("4950") }) { saved("4950")["FYQStatus"] == 70 }
        assertEquals("客户电话有误", saved("4950")["InvalidRemark"])
    }

    @Test
    fun aReportIsSyncedToMingYuan() {
        // The sync status starts at 1 and is expected to be 2 after the tap.
        val visitors = openVisitors("4951", "马良", 102, "星河湾", "曹先生", "FYQStatus" to 11L, "MingYuanDoStatus" to 1L, "MustConfirmReg" to 1L)
        visitors.tap(ViewIds.btnMingYuanManual)
        // The success text shows in a dialog, which is read through dialogTexts.
        waitUntil("the sync's result") { "已成功同步至明源，无需再手动报备至开发商。" in dialogTexts() }
        assertEquals(2, saved("4951")["MingYuanDoStatus"])
    }

    @Test
    fun aCancelledMingYuanSyncIsHandedBackAndLogged() {
        // The report is already synced (2) and has handler type 2. Cancelling hands it back, which
        // puts type 1 on the server.
        val visitors = openVisitors("4952", "牛犇", 103, "海岸城公寓", "魏女士", "FYQStatus" to 11L, "MingYuanDoStatus" to 2L, "HanderType" to 2L)
        visitors.tap(ViewIds.btnMingYuanCancel)
        // The visit button shows on the row again once the cancel has been saved.
        waitUntil("the visit buttons back on the row") { visitors.row().findViewById<View>(ViewIds.btnDaofang).isShown }
        assertEquals(1, saved("4952")["HanderType"])
        visitors.tap(ViewIds.btnMingYuanLog)
        // The log dialog lists the cancel as an entry.
        waitUntil("the MingYuan log", { dialogTexts() }) { dialogTexts().any { "取消同步明源" in it } }
    }

    @Test
    fun aReportsReceiptIsConfirmed() {
        // With IsReceive 0 the row offers 确认接收. Tapping changes the label to 已接收 and saves 1.
        val visitors = openVisitors("4953", "杨帆", 101, "滨江花园", "韦先生", "FYQStatus" to 11L, "IsReceive" to 0L)
        assertEquals("确认接收", visitors.row().findViewById<TextView>(ViewIds.tvReportReceive).text.toString())
        visitors.tap(ViewIds.flReportReceive)
        waitUntil("the receipt shown") { visitors.row().findViewById<TextView>(ViewIds.tvReportReceive).text.toString() == "已接收" }
        assertEquals(1, saved("4953")["IsReceive"])
    }

    @Test
    fun anOnlineViewingsMeetingTimeIsPickedAndSaved() {
        val visitors = openVisitors("4954", "钟毅", 102, "星河湾", "龙先生")
        // textLookUp opens the online-viewing dialog for this row's customer.
        visitors.tap(ViewIds.textLookUp)
        waitUntil("the online viewing") { dialogTexts().any { "龙先生" in it } }
        val dialog = ShadowDialog.getLatestDialog()
        // On the phone-sized screen the list leaves the buttons their height.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(listOf(ViewIds.btnCancle, ViewIds.commit).all { dialog.findViewById<View>(it).height > 0 })
        // The time list is measured and laid out by hand at 1080 by 2000, so its rows bind and
        // their views can be found.
        val times = dialog.findViewById<RecyclerView>(ViewIds.ud).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        click(times.findViewById(ViewIds.textStarTime))
        // pickDate fills the date and time pickers the tap opened.
        pickDate(2026, 6, 18, 14, 30)
        click(times.findViewById(ViewIds.textEndTime))
        pickDate(2026, 6, 18, 16, 0)
        // The start field shows the picked time as year-month-day hour:minute.
        assertEquals("2026-06-18 14:30", times.findViewById<TextView>(ViewIds.textStarTime).text.toString())
        click(dialog.findViewById(ViewIds.commit))
        // The end time is awaited first, and then the start time is checked from the same save.
        waitUntil("the meeting time saved", { saved("4954") }) { saved("4954")["MeetingEndTime"] == "2026-06-18 16:00" }
        assertEquals("2026-06-18 14:30", saved("4954")["MeetingStartTime"])
    }

    @Test
    fun aVisitorsCopyPutsTheReportsTextOnTheClipboard() {
        // The masked number, agent name and agent mobile are set explicitly, so the copied text
        // below can be checked in full.
        val visitors = openVisitors("4955", "石磊", 103, "海岸城公寓", "汤女士", "ContactNumber" to "136****4955", "EmpName" to "石磊", "Mobile" to "13900004955")
        val clipboard = visitors.getSystemService(ClipboardManager::class.java)
        visitors.tap(ViewIds.tvCopy)
        // The clipboard is polled until it holds text starting with the report line for this
        // estate.
        waitUntil("the report's text copied", { clipboard.primaryClip?.getItemAt(0)?.text }) { clipboard.primaryClip?.getItemAt(0)?.text?.startsWith("报备项目：海岸城公寓") == true }
        // Six labelled lines: estate, customer, masked number (not the full ContactNumberValue),
        // reporter, reporter mobile, and the record time text from report().
        assertEquals("报备项目：海岸城公寓\n客户：汤女士\n电话：136****4955\n报备人：石磊\n报备人电话：13900004955\n报备时间：2026-03-01 09:00",
            clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theVisitorListHoldsTheLookedAfterEstatesReportsOfEveryAgent() {
        // This report belongs to agent 4999, who is not the looker, on the same estate 103.
        server.list("reports").removeIf { it["ReferralId"] == "R4956B" }
        server.list("reports").add(report("R4956B", 103, "海岸城公寓", "侯女士").apply { put("EmpId", "4999") })
        val visitors = openVisitors("4956", "贺军", 103, "海岸城公寓", "贺先生")
        // The looker's list holds another agent's report too, because it lists the estate's
        // reports, not only his own.
        waitUntil("another agent's visitor", { visitors.customers() }) { "侯女士" in visitors.customers() }
    }

    @Test
    fun aVisitorsFilesDisputeAndFirstVisitCodeOpen() {
        // The agent uploaded a visit photo not yet looked at; the online viewing is done.
        val visitors = openVisitors("4957", "秦川", 101, "滨江花园", "白先生", "FYQStatus" to 10L, "HanderType" to 1L,
            "OnlineStatus" to 2L, "StaffUploadFile" to 1L, "StaffNewUploadFile" to 1L, visitPhotos(linkedMapOf("FileId" to "F4957", "FileUrl" to "", "UpdateTime" to "2026-03-02 10:00")))
        visitors.tap(ViewIds.tvLookFile)
        // Idling lets the file dialog fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val files = visitors.supportFragmentManager.findFragmentByTag("ReportFileDialog") as ReportFileDialog
        // The dialog's first RecyclerView is measured and laid out on each call, so its rows bind
        // before their texts are read. The result is empty while the dialog has no view.
        fun listed() = files.view?.findView<RecyclerView>()?.run { measure(0, 0); layout(0, 0, 1080, 2000); texts(this) }.orEmpty()
        waitUntil("the report's files", { listed() }) { "到访照片" in listed() && "认购资料" in listed() }
        // Looked at, the upload is no longer new.
        assertEquals(0, saved("4957")["StaffNewUploadFile"])
        // dismissNow removes the dialog at once, so the next tap reaches the row and not the
        // dialog.
        files.dismissNow()
        visitors.tap(ViewIds.btnDisputeFeedback)
        val dispute = shadowOf(visitors).nextStartedActivity
        assertEquals(WebActivity::class.java.name, dispute.component?.className)
        // The stand-in serves the dispute page of this viewing.
        val page = URL(dispute.getStringExtra("WEB_URL")).readText()
        assertTrue(page, "客户：白先生" in page && "项目：滨江花园" in page)
        visitors.tap(ViewIds.btnFirstCode)
        val code = shadowOf(visitors).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, code.component?.className)
        // The first-visit code screen gets the report id as SCAN_CODE.
        assertEquals("R4957", code.getStringExtra("SCAN_CODE"))
    }

    @Test
    fun aVisitorsDeletedFileIsSavedOffTheReport() {
        // Two visit photos were uploaded; the estate's looker deletes the first and saves.
        val visitors = openVisitors("4965", "白杨", 102, "星河湾", "祝先生", "StaffUploadFile" to 1L,
            visitPhotos(*listOf("03", "04").map { linkedMapOf("FileId" to "F4965-$it", "FileUrl" to "", "UpdateTime" to "2026-03-$it 10:00", "IsCanDelete" to true) }.toTypedArray()))
        visitors.tap(ViewIds.tvLookFile)
        shadowOf(Looper.getMainLooper()).idle()
        val files = visitors.supportFragmentManager.findFragmentByTag("ReportFileDialog") as ReportFileDialog
        fun shown() = files.view!!.findViewById<RecyclerView>(ViewIds.recyclerList).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        waitUntil("the report's files", { texts(shown()) }) { texts(shown()).any { it.startsWith("2026-03-03") } }
        // The delete icon sits in the first row of the nested per-group list ryChild.
        val delete = shown().findViewById<RecyclerView>(ViewIds.ryChild).getChildAt(0).findViewById<android.widget.ImageView>(ViewIds.imgDel)
        // The icon must be shown, have a width and carry a drawable, so the click lands on a
        // visible icon.
        assertTrue(delete.isShown && delete.width > 0 && delete.drawable != null)
        click(delete)
        waitUntil("the file gone", { texts(shown()) }) { texts(shown()).none { it.startsWith("2026-03-03") } }
        // actionButton saves the edited files and asks for confirmation. The positive button of
        // that alert confirms the save.
        click(files.view!!.findViewById(ViewIds.actionButton))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog leaves the fragment manager once the save has finished.
        waitUntil("the files saved") { !files.isAdded }
        val saved = (saved("4965")["FileRelations"] as List<Map<*, *>>).single { it["FileTypeName"] == "到访照片" }
        // Only the day-04 photo, F4965-04, is left in the saved visit-photo group.
        assertEquals(listOf("到访照片", listOf("F4965-04")), listOf(saved["FileTypeName"], (saved["Files"] as List<Map<*, *>>).map { it["FileId"] }))
    }

    @Test
    fun aStartedOnlineViewingShowsItsTimeAndCopiesItsText() {
        // The viewing has started and has a meeting range, so the dialog shows that range and no
        // submit button.
        val visitors = openVisitors("4958", "钱锋", 103, "海岸城公寓", "孟女士", "IsStartOnlineSee" to 1L,
            "MeetingStartTime" to "2026-06-20 10:00", "MeetingEndTime" to "2026-06-20 11:00")
        visitors.tap(ViewIds.textLookUp)
        waitUntil("the online viewing") { dialogTexts().any { "孟女士" in it } }
        val dialog = ShadowDialog.getLatestDialog()
        // The list is laid out taller than in the picking test, so all its rows bind.
        dialog.findViewById<RecyclerView>(ViewIds.ud).apply { measure(0, 0); layout(0, 0, 1080, 3000) }
        // The range is shown as the start time, 至, then the end time.
        assertTrue(dialogTexts().toString(), "2026-06-20 10:00 至 2026-06-20 11:00" in dialogTexts() && "佳家房产-佳家房产东门店" in dialogTexts())
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.commit).visibility)
        // textCope copies the viewing's text, which ends with the meeting range line.
        click(dialog.findViewById(ViewIds.textCope))
        val clip = visitors.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("线上带看时间：2026-06-20 10:00 至 2026-06-20 11:00"))
    }

    @Test
    fun aValidReportToConfirmIsConfirmedAndAwaitsItsVisit() {
        // The report is valid, received and still to be confirmed. Confirming saves MustConfirmReg
        // 0 and shows the visit buttons.
        val visitors = openVisitors("4959", "孙立", 102, "星河湾", "田先生", "FYQStatus" to 11L, "MustConfirmReg" to 1L, "IsReceive" to 1L)
        visitors.tap(ViewIds.btnReport)
        waitUntil("the visit buttons on the row") { visitors.row().findViewById<View>(ViewIds.btnDaofang).isShown }
        assertEquals(0, saved("4959")["MustConfirmReg"])
    }

    @Test
    fun theUploadTimeSortListsTheNewlyUploadedFilesNewestFirst() {
        // Builds another agent's report on estate 101 with one visit photo updated on the given
        // day, with its new-upload flag set to new.
        fun uploaded(id: String, customer: String, new: Long, day: Int) = report(id, 101, "滨江花园", customer).apply {
            put("EmpId", "4999"); put("StaffUploadFile", 1L); put("StaffNewUploadFile", new)
            this += visitPhotos(linkedMapOf("FileId" to "F$id", "FileUrl" to "", "UpdateTime" to "2026-03-0$day 10:00"))
        }
        server.list("reports").removeIf { it["ReferralId"].toString().startsWith("R4962") }
        // B is new on day 5, A is new on day 2 and C is not new (day 4). The list should hold B,
        // then A, newest first; C drops out and the looker's own report has no upload.
        server.list("reports").addAll(listOf(uploaded("R4962B", "华女士", 1, 5), uploaded("R4962A", "严先生", 1, 2), uploaded("R4962C", "金先生", 0, 4)))
        val visitors = openVisitors("4962", "卫东", 101, "滨江花园", "施先生")
        // The first tab opens a popup of sort orders, read from the application's latest popup
        // window.
        click(visitors.binding.tabLayout.getTabAt(0)!!.view)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil("the sorts") { menu.findText("按上传资料时间") != null }
        click(menu.findText("按上传资料时间")!!.parent as View)
        // cbClient is also clicked before the list is expected to hold only the new uploads.
        click(visitors.binding.cbClient)
        waitUntil("the new uploads newest first", { visitors.customers() }) { visitors.customers() == listOf("华女士", "严先生") }
    }

    @Test
    fun theVisitorsPastTheFirstTwentyComeOnPullUpAndARefreshStartsOver() {
        // 蒋涛 looks after 滨江花园 and 星河湾; he reports 21 customers of his to 滨江花园 at once on the report form.
        signInOwnAgent("4964", "蒋涛")
        server.list("ruleLookers").removeIf { it["EmpId"] == "4964" }
        server.list("ruleLookers").addAll(listOf(101L, 102L).map { linkedMapOf("EmpId" to "4964", "RuleId" to it, "LookerRuleType" to 1L) })
        val form = Robolectric.buildActivity(ContactCreateReportActivity::class.java).setup().get()
        // 添加楼盘 starts the estate picker for a result, which is captured so its answer can be fed
        // back.
        click(form.window.decorView.findText("添加楼盘")!!)
        val estatePick = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectReportEstatesActivity::class.java, estatePick.intent).setup().get()
        // The estate's row text holds its name and address on two lines.
        waitUntil("the estates") { picker.window.decorView.findText("滨江花园\n深圳南山区滨江路101号") != null }
        picker.window.decorView.findText("滨江花园\n深圳南山区滨江路101号")!!.performClick()
        Thread.sleep(1100) // the button takes one tap a second
        picker.findViewById<View>(R.id.tv_sure).performClick()
        // The picker's result intent is handed back to the form as that request's answer.
        shadowOf(form).receiveResult(estatePick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        click(form.window.decorView.findText("私客")!!)
        // The 21 customers get numbers built with %02d from 01 to 21, so every report has a
        // different number.
        val customers = (1..21).map { PhoneBook().apply { custName = "来客$it"; contactNumber = "135049640%02d".format(it) } }
        // 私客 started the contact picker for a result, and the list comes back in CUSTOMER_LIST.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("CUSTOMER_LIST", ArrayList(customers)))
        click(form.findViewById(R.id.btn_submit))
        // The form finishes once the reports have been submitted.
        waitUntil("the reports saved") { form.isFinishing }

        val stations = Robolectric.buildActivity(StationActivity::class.java).setup().get()
        waitUntil("my estates") { "滨江花园" in stations.shownTexts() }
        val list = stations.binding.resultList
        // The row is kept, because its count is read after the paging.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("滨江花园") != null }.apply { performClick() }
        val visitors = Robolectric.buildActivity(StationManageActivity::class.java, shadowOf(stations).nextStartedActivity).setup().get()
        val refresh = visitors.binding.includeList.refreshLayout
        // The first page holds 20 customers. Waiting for the refresh to end keeps the load-more
        // below from being dropped.
        waitUntil("the first page", { visitors.customers() }) { visitors.customers().size == 20 && refresh.state.name == "None" }
        // Newest first: the first of his 21 is past the first page; pulling up brings it and the rest the row counts.
        assertEquals(false, "来客1" in visitors.customers())
        // The row's count is the total to reach by paging.
        val count = row.findViewById<TextView>(ViewIds.stationRuleCount).text.toString().toInt()
        waitUntil("every page", { visitors.customers() }) {
            // On each poll with the layout idle, a load-more is started if the list is still short
            // of the count. The loop ends when the sizes match.
            refresh.state.name == "None" && (visitors.customers().size == count).also { if (!it) refresh.autoLoadMore() }
        }
        assertTrue("来客1" in visitors.customers())
        // A refresh starts over from the first page, so the list shrinks back to 20.
        refresh.autoRefresh()
        waitUntil("the first page again", { visitors.customers() }) { visitors.customers().size == 20 && refresh.state.name == "None" }
        // Newest first, so the last customer reported, 来客21, leads the page.
        assertEquals("来客21", visitors.customers().first())
        // 查看资料 on a report he saved lists the file groups the stand-in gave it.
        visitors.tap(ViewIds.tvLookFile)
        shadowOf(Looper.getMainLooper()).idle()
        val files = (visitors.supportFragmentManager.findFragmentByTag("ReportFileDialog") as ReportFileDialog).view!!.findView<RecyclerView>()!!
        // The list is measured and laid out again on every poll, so groups that bind late are
        // still read.
        waitUntil("the report's file groups", { texts(files) }) { files.run { measure(0, 0); layout(0, 0, 1080, 2000) }; "到访照片" in texts(files) && "认购资料" in texts(files) }
    }
}
