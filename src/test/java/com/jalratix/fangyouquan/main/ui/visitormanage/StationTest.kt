package com.jalratix.fangyouquan.main.ui.visitormanage

import android.content.Intent
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.request.ReportReq
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.texts
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StationTest {
    private val server = TestBackend.server

    private fun report(id: String, rule: Long, estate: String, customer: String) = linkedMapOf<String, Any?>(
        "ReferralId" to id, "RuleId" to rule, "EstateExtName" to estate, "CustName" to customer, "Sex" to 2L,
        "ContactNumber" to "135****4907", "ContactNumberValue" to "13500004907", "ContactNumberCode" to "+86",
        "EmpId" to "4907", "EmpName" to "许晴", "Mobile" to "13900004907", "FYQStatus" to 10L, "FYQStatusStr" to "报备中",
        "RecordDate" to mapOf("TimeStamp" to 0L, "TimeText" to "2026-03-01 09:00"), "IsShowAllPhoneNumber" to true,
        "ReportStatusContentList" to emptyList<Any>())

    @Test
    fun anEstatesVisitorsOpenFromTheStationList() {
        // An agent of our own looks after 滨江花园 (101) and 海岸城公寓 (103); a visitor came for each.
        signInOwnAgent("4907", "许晴")
        server.list("ruleLookers").removeIf { it["EmpId"] == "4907" }
        server.list("ruleLookers").addAll(listOf(linkedMapOf("EmpId" to "4907", "RuleId" to 101L, "LookerRuleType" to 1L),
            linkedMapOf("EmpId" to "4907", "RuleId" to 103L, "LookerRuleType" to 1L)))
        server.list("reports").removeIf { it["EmpId"] == "4907" }
        server.list("reports").addAll(listOf(report("R4907A", 101, "滨江花园", "郑先生"), report("R4907B", 103, "海岸城公寓", "吴女士")))

        val stations = Robolectric.buildActivity(StationActivity::class.java).setup().get()
        waitUntil("my estates") { "滨江花园" in stations.shownTexts() && "海岸城公寓" in stations.shownTexts() }
        val list = stations.binding.resultList
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("海岸城公寓") != null }
        row.performClick()
        val next = shadowOf(stations).nextStartedActivity
        assertEquals(StationManageActivity::class.java.name, next.component?.className)

        val visitors = Robolectric.buildActivity(StationManageActivity::class.java, next).setup().get()
        waitUntil("the estate's visitors") { visitors.shownTexts().any { "吴女士" in it } }
        assertEquals(false, visitors.shownTexts().any { "郑先生" in it })
    }

    /** The visitor list of [rule] as its looker ([emp]) opens it, its one row (of [customer]) shown; the row's [button] tapped. */
    private fun tapVisitorsButton(emp: String, name: String, rule: Int, estate: String, customer: String, button: Int): StationManageActivity {
        signInOwnAgent(emp, name)
        server.list("ruleLookers").removeIf { it["EmpId"] == emp }
        server.list("ruleLookers").add(linkedMapOf("EmpId" to emp, "RuleId" to rule.toLong(), "LookerRuleType" to 1L))
        server.list("reports").removeIf { it["ReferralId"] == "R$emp" }
        server.list("reports").add(report("R$emp", rule.toLong(), estate, customer).apply { put("EmpId", emp) })
        val intent = Intent(RuntimeEnvironment.getApplication(), StationManageActivity::class.java)
            .putExtra("JUMP_PAGE_DATA", ReportReq(ruleId = rule))
        val visitors = Robolectric.buildActivity(StationManageActivity::class.java, intent).setup().get()
        waitUntil("the estate's visitor") { visitors.shownTexts().any { customer in it } }
        click(visitors.binding.recyclerView.getChildAt(0).findViewById(button))
        return visitors
    }

    @Test
    fun aVisitorsRecordButtonOpensTheReportsDetail() {
        val visitors = tapVisitorsButton("4908", "韩雪", 104, "科技园公寓", "冯先生", ViewIds.btnRecord)
        val detail = Robolectric.buildActivity(StationDetailActivity::class.java, shadowOf(visitors).nextStartedActivity).setup().get()
        waitUntil("the report's detail", { detail.shownTexts() }) { detail.shownTexts().any { "科技园公寓" in it } && detail.shownTexts().any { "冯先生" in it } }
    }

    @Test
    fun aVisitorsOurAgentButtonListsTheEstatesAgents() {
        tapVisitorsButton("4909", "邓超", 105, "翠竹苑", "蒋女士", ViewIds.btnOurAgent)
        waitUntil("the estate's agents") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).any { "邓超" in it } } == true }
    }
}
