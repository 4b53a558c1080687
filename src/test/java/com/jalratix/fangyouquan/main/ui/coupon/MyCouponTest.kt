/*
 * Robolectric tests of the coupon wallet screen: its coupon tabs, the link to exchange records,
 * withdrawals with their rule box and server-side limit, the submit lock while a request runs, the
 * certification records dialog, and the route to certification for an agent with no real name.
 * Each test seeds TestBackend's shared lists before building MyCouponActivity, then polls with
 * waitUntil until the screen shows the awaited state. The withdrawal tests compare amounts
 * relative to what the screen first shows, so they do not depend on a fixed starting balance.
 */
package com.jalratix.fangyouquan.main.ui.coupon

import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.coupon.detail.ExchangeCouponActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.texts
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.startBackend
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import android.os.Looper
import app.nav.PriceFormatter
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyCouponTest {
    private val server = TestBackend.server

    /**
     * Builds one coupon row for agent 4902. The tests give CouponCardStatus 1 to the coupon
     * expected under 使用中 and 9 to the one expected under the third tab, so this value decides
     * which tab lists each coupon.
     */
    private fun coupon(id: Long, estate: String, status: Long, amount: Long) = linkedMapOf<String, Any?>("EmpId" to "4902",
        "CouponId" to id, "CouponType" to 1L, "CouponAmount" to amount, "RuleId" to 101L, "EstateExtName" to estate,
        "CouponCardNo" to "KQ$id", "CouponCardStatus" to status, "UsedDay" to 30L,
        "UsedStartDate" to mapOf("TimeStamp" to 0L, "TimeText" to "2026-01-01"),
        "UsedEndDate" to mapOf("TimeStamp" to 0L, "TimeText" to "2026-12-31"),
        "ReceiveTime" to mapOf("TimeStamp" to 0L, "TimeText" to "2026-01-02"))

    @Test
    fun theCouponsOfATabShowAndTheExchangeRecordsOpen() {
        signInOwnAgent("4902", "韩梅")
        // Clearing the agent's earlier coupons keeps stray rows out of the tabs, so the check that
        // 滨江花园 is gone after switching tabs holds.
        server.list("myCoupons").removeIf { it["EmpId"] == "4902" }
        server.list("myCoupons").addAll(listOf(coupon(9021, "滨江花园", 1, 200), coupon(9022, "星河湾", 9, 100)))
        // CanCashOutAmount 200 is what the header must show as ￥200.
        server.list("couponCapitals").add(linkedMapOf("EmpId" to "4902", "TotalAmount" to 300L, "CanCashOutAmount" to 200L, "CashOutAmount" to 100L))
        server.list("cashOutRecords").add(linkedMapOf("EmpId" to "4902", "Status" to 2L, "ApplyAmount" to 100L,
            "ApplyTime" to "2026-03-01 10:00", "ReceivedAmount" to 100L, "AuditRemark" to "已到账"))

        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        // 使用中 first: the coupon in use, and what can be cashed out.
        waitUntil("the coupons in use", { screen.shownTexts() }) { "滨江花园" in screen.shownTexts() &&
            "￥200" == screen.binding.canCashOutAmount.text.toString() && screen.binding.layoutSmart.smartRefreshLayout.state == RefreshState.None }
        // The wait above also required the refresh state to be None, and the sleep outlasts the
        // tap window; both let the tab switch start its own reload.
        Thread.sleep(600)
        screen.binding.smallTab3.performClick()
        // The third tab must both show 星河湾 (status 9) and drop 滨江花园 (status 1).
        waitUntil("the lapsed coupons") { "星河湾" in screen.shownTexts() && "滨江花园" !in screen.shownTexts() }

        screen.binding.exchangeCoupon.performClick()
        // nextStartedActivity takes the intent the tap recorded; building the records screen from
        // it gives that screen the same extras.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ExchangeCouponActivity::class.java.name, next.component?.className)
        val records = Robolectric.buildActivity(ExchangeCouponActivity::class.java, next).setup().get()
        waitUntil("the exchange records") { "已到账" in records.shownTexts() && "2026-03-01 10:00" in records.shownTexts() }
    }

    @Test
    fun aCertifiedAgentWithdrawsPartOfTheAmountButNotMoreThanIsLeft() {
        // 张伟 has given his real name (the login stores it), which withdrawals need (the dictionary).
        startBackend(cityChosen = true)
        logIn("13800000001", "abc123456")
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        // Amounts are shown as ￥ followed by a number; for example "￥200" parses to 200.0.
        fun amount(view: TextView) = view.text.toString().removePrefix("￥").toDouble()
        waitUntil("the amounts") { screen.binding.canCashOutAmount.text.isNotEmpty() }
        val left = amount(screen.binding.canCashOutAmount)
        val out = amount(screen.binding.cashOutAmount)
        fun box(): View? = screen.supportFragmentManager.findFragmentByTag("WithdrawalDialog")?.view
        // The tap waits for the setting; the box shows the server's rule.
        waitUntil("the withdrawal box") { box() != null || false.also { click(screen.binding.withdrawal) } }
        waitUntil("the rule") { box()!!.findViewById<TextView>(ViewIds.bodyText).text.startsWith("1. 单次提现金额不超过可提现金额") }
        assertEquals("提现规则：", box()!!.findViewById<TextView>(ViewIds.formSubtitleText).text.toString())

        // 提现 with no amount does nothing; 10 of it is withdrawn and waits for audit.
        val records = server.list("cashOutRecords").count { it["EmpId"] == "1001" }
        click(box()!!.findViewById(ViewIds.thirdButton))
        // Idling runs any work the empty tap posted, so a box still shown and an unchanged count
        // mean the tap really did nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(box()!!.isShown)
        assertEquals(records, server.list("cashOutRecords").count { it["EmpId"] == "1001" })
        box()!!.findViewById<EditText>(ViewIds.inputField).setText("10")
        click(box()!!.findViewById(ViewIds.thirdButton))
        // The wait ends once the remaining amount drops by exactly 10, e.g. 200.0 becomes 190.0.
        // The first lambda supplies the latest toast for the timeout message.
        waitUntil("the new amounts", { ShadowToast.getTextOfLatestToast() }) { amount(screen.binding.canCashOutAmount) == left - 10 }
        assertEquals(listOf("提现成功", out + 10), listOf(ShadowToast.getTextOfLatestToast(), amount(screen.binding.cashOutAmount)))
        // Status 1 is the value a new withdrawal carries while it waits for audit.
        assertEquals(1, (server.list("cashOutRecords").last { it["EmpId"] == "1001" }["Status"] as Number).toInt())

        // More than is left: the server refuses it and nothing moves.
        waitUntil("the withdrawal box again") { box() != null || false.also { click(screen.binding.withdrawal) } }
        // Tapping the title puts the whole remaining amount, formatted by PriceFormatter, into the
        // input, as the next line checks.
        click(box()!!.findViewById(ViewIds.formTitleText))
        assertEquals(PriceFormatter.format(left - 10), box()!!.findViewById<EditText>(ViewIds.inputField).text.toString())
        // left − 9 is 1 more than what now remains (left − 10). The server refuses it with 可提现金额不足
        // in a dialog, and the remaining amount must stay unchanged.
        box()!!.findViewById<EditText>(ViewIds.inputField).setText(PriceFormatter.format(left - 9))
        click(box()!!.findViewById(ViewIds.thirdButton))
        waitUntil("the refusal") { ShadowDialog.getLatestDialog()?.run { isShowing && window!!.decorView.findText("可提现金额不足") != null } == true }
        assertEquals(left - 10, amount(screen.binding.canCashOutAmount), 0.0)
    }

    @Test
    fun aWithdrawalUnderWayLocksItsSubmitButton() {
        // 张伟 withdraws 1: 提现 is locked with the input while the request runs, so a second tap sends nothing.
        startBackend(cityChosen = true)
        logIn("13800000001", "abc123456")
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        waitUntil("the amounts") { screen.binding.canCashOutAmount.text.isNotEmpty() }
        fun box(): View? = screen.supportFragmentManager.findFragmentByTag("WithdrawalDialog")?.view
        waitUntil("the withdrawal box") { box() != null || false.also { click(screen.binding.withdrawal) } }
        val records = server.list("cashOutRecords").count { it["EmpId"] == "1001" }
        box()!!.findViewById<EditText>(ViewIds.inputField).setText("1")
        val submit = box()!!.findViewById<View>(ViewIds.thirdButton)
        click(submit)
        // Checked right after the tap, with no wait in between, so the click itself must disable
        // the button.
        assertFalse(submit.isEnabled)
        // The box closing marks the end of the request. The count must then rise by exactly one,
        // so only one record was created.
        waitUntil("the withdrawal", { ShadowToast.getTextOfLatestToast() }) { box() == null }
        assertEquals(records + 1, server.list("cashOutRecords").count { it["EmpId"] == "1001" })
    }

    @Test
    fun aRejectedCertificationShowsItsRecordsWithTheReason() {
        signInOwnAgent("4904", "郑爽")
        // AuditStatus 3 with a remark is the rejected case; the dialog must show 已驳回, the reason
        // as 理由:照片模糊, and the date part of AuditTime.
        server.list("realNameAudits").add(linkedMapOf("StaffId" to 9041L, "EmpId" to "4904", "EmpName" to "郑爽", "RealName" to "郑爽",
            "AuditStatus" to 3L, "AuditRemark" to "照片模糊", "StartTime" to "2026-03-01 09:00:00", "AuditTime" to "2026-03-02 10:00:00"))
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        // The screen reads the records as it resumes; the certification button then opens them.
        fun records() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView?.findText("理由:照片模糊") != null }
        waitUntil("the records", { ShadowDialog.getShownDialogs().map { texts(it.window?.decorView) } }) {
            if (ShadowDialog.getShownDialogs().none { it.isShowing }) click(screen.binding.certification)
            // Each shown dialog's RecyclerView is measured and laid out by hand at 1080×2000, so
            // its rows are bound and their texts can be found.
            ShadowDialog.getShownDialogs().forEach { it.window?.decorView?.findView<RecyclerView>()?.run { measure(0, 0); layout(0, 0, 1080, 2000) } }
            records() != null
        }
        val shown = texts(records()!!.window!!.decorView)
        assertTrue(shown.containsAll(listOf("发起身份认证", "已驳回", "2026-03-02")))
    }

    @Test
    fun aWithdrawalBeforeTheRealNameIsGivenLeadsToTheCertification() {
        // An agent who has not given a real name (the login stores it); withdrawals need one (the dictionary).
        server.list("users").add(linkedMapOf("Employee" to linkedMapOf<String, Any?>("EmpId" to "4941", "EmpName" to "钱程", "RealNameStatus" to 0)))
        signInOwnAgent("4941", "钱程")
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        // The tip's 去认证 (the tip had no button: the tap crashed) opens the certification. The tap waits for the setting.
        fun tip() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView?.findText("去认证") != null }
        waitUntil("the tip") {
            // The button is tapped only while no tip is showing, so the polling does not stack one
            // tip on another.
            if (tip() == null) click(screen.binding.withdrawal)
            tip() != null
        }
        val tip = tip()!!.window!!.decorView
        assertTrue(texts(tip).contains("提现前请先完成实名认证"))
        click(tip.findText("去认证")!!)
        assertEquals(CertificationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
