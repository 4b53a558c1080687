/*
 * Opens JumpActivity under several titles, with rows seeded into the backend, and checks what each
 * screen lists. Each test signs in first and adds its rows to the returned server before opening
 * the screen, so the screen's first request sees them. The helper open builds the intent from a
 * title plus optional string extras. The helper shows forces a layout pass before scanning texts,
 * so the RecyclerView rows are bound.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import androidx.appcompat.widget.AppCompatTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.find
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.report.signInAs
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

/** The store's contracts, the agent's bonus records and cash prizes: JumpActivity screens by title. */
@RunWith(RobolectricTestRunner::class)
class ContractsAndBonusesTest {
    /**
     * Extras are put only as strings. setup creates, starts and resumes the activity before it is
     * returned.
     */
    private fun open(title: String, vararg extras: Pair<String, String>): JumpActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", title)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
    }

    /**
     * A RecyclerView with no size binds no rows. So each poll measures it and lays it out at 1080
     * by 4000 before collecting texts. A match needs the text only to be contained in some view's
     * text, not equal to it.
     */
    private fun JumpActivity.shows(text: String) = waitUntil {
        find<RecyclerView>(window.decorView)?.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        texts(window.decorView).any { it.contains(text) }
    }

    @Test
    fun aStoresContractsListUnderItsName() {
        val server = signIn()
        server.list("storeContracts").add(linkedMapOf("DeptId" to "DC901", "ContractId" to 901, "ContractNo" to "HT-0901",
            "ContractSubject" to "东门店居间合同", "ContractFrameName" to "居间合同", "StatusStr" to "已签约"))
        val activity = open("合同管理", "DEPT_ID" to "DC901", "DeptName" to "东门店")
        assertTrue(activity.shows("东门店居间合同"))
        // The title joins the DeptName extra and the screen title with " - ", for example 东门店 and
        // 合同管理.
        assertTrue(texts(activity.window.decorView).contains("东门店 - 合同管理"))
        // The pull-to-refresh ends with the answer.
        assertTrue(waitUntil { find<SmartRefreshLayout>(activity.window.decorView)!!.state == RefreshState.None })
    }

    @Test
    fun theSignedStoresListAndACompanyLinkOpensTheCompanysDetail() {
        val server = signIn()
        val activity = open("签约门店查询")
        // 佳家房产东门店 is signed, 中心店 is not.
        assertTrue(activity.shows("佳家房产东门店"))
        assertTrue(texts(activity.window.decorView).none { it.contains("中心店") })
        // getChildAt(0) relies on the layout pass done inside shows. Without that pass the list
        // would have no children.
        val row = find<RecyclerView>(activity.window.decorView)!!.getChildAt(0)
        row.findViewById<android.view.View>(ViewIds.tvCompany).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("公司详情", next.getStringExtra("ACTIVITY_TITLE"))
        assertEquals("D200", next.getStringExtra("DEPT_ID"))

        val detail = Robolectric.buildActivity(JumpActivity::class.java, next).setup().get()
        // The company's address as the stand-in holds it (CompanyScreenTest's edit may have changed the seed's 东门路8号).
        assertTrue(detail.shows(server.list("companies").single { it["DeptId"] == "D200" }["Address"] as String))
        // The seed's first user is our own staff: the company's "更多" sheet is his.
        assertTrue(waitUntil { shadowOf(detail).optionsMenu?.findItem(ViewIds.actionMore)?.isVisible == true })
        // The item is drawn by an action view, so its label is read from that AppCompatTextView,
        // not from the item title.
        assertEquals("更多", (shadowOf(detail).optionsMenu.findItem(ViewIds.actionMore).actionView as AppCompatTextView).text.toString())
    }

    @Test
    fun theBonusRecordsListAndTheMenuOpensTheCashPrizes() {
        val server = signInAs("R901")
        server.list("capitalRecords").add(linkedMapOf("EmpId" to "R901", "CreateTime" to linkedMapOf("TimeStamp" to 0, "TimeText" to "2026-12-01"),
            "RecordAmount" to "88.00", "RecordSource" to "1", "RecordSourceStr" to "报备奖励"))
        val activity = open("奖金明细")
        assertTrue(activity.shows("报备奖励"))
        assertTrue(texts(activity.window.decorView).contains("88.00"))
        assertTrue(waitUntil { shadowOf(activity).optionsMenu?.findItem(ViewIds.actionDetails) != null })
        // The click is performed on the action view, not on the menu item, and that click starts
        // the next screen.
        shadowOf(activity).optionsMenu.findItem(ViewIds.actionDetails).actionView!!.performClick()
        assertEquals("兑奖明细", shadowOf(activity).nextStartedActivity.getStringExtra("ACTIVITY_TITLE"))
    }

    @Test
    fun theCashPrizesListTheAgentsCashedCoupons() {
        val server = signInAs("R902")
        // CouponId is 9020 plus the status, so the two coupons get 9028 and 9021 and stay
        // distinct.
        fun coupon(no: String, estate: String, status: Int) = linkedMapOf<String, Any?>("EmpId" to "R902", "CouponId" to 9020 + status, "CouponType" to 0,
            "CouponAmount" to 500, "UsedStartDate" to linkedMapOf("TimeStamp" to 0, "TimeText" to "2026-12-01"),
            "UsedEndDate" to linkedMapOf("TimeStamp" to 0, "TimeText" to "2026-12-31"), "RuleId" to 101, "EstateExtName" to estate,
            "CouponCardNo" to no, "CouponCardStatus" to status, "UsedDay" to 0)
        server.list("myCoupons").addAll(listOf(coupon("C9028", "兑奖花园", 8), coupon("C9021", "未用花园", 1)))
        val activity = open("兑奖明细")
        assertTrue(activity.shows("兑奖花园"))
        // Only the status-8 coupon may appear. The status-1 coupon, seeded alongside it, must not
        // be listed.
        assertTrue(texts(activity.window.decorView).none { it.contains("未用花园") })
    }
}
