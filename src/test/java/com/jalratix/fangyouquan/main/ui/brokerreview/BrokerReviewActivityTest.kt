/*
 * Exercises the broker review list: approval, audit into a department, rejection with a reason,
 * and two approvals in a row. Each test copies broker 3102 from the backend's brokers list under a
 * new EmpId, name and phone, adds the copy, and opens BrokerReviewActivity. Rows are found by
 * laying out the RecyclerView and matching their texts. Actions go through a row's tvDetail and
 * tvEdit views. Results are checked in the copied map, which the backend writes into, and in the
 * list, where the row acted on must disappear.
 */
package com.jalratix.fangyouquan.main.ui.brokerreview

import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.report.dialogTexts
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrokerReviewActivityTest {
    @Test
    fun approveAPendingBrokerRegistration() {
        val server = signIn()
        // LinkedHashMap copies all of 3102's fields, so only the fields overwritten differ and the
        // original entry is left as it was.
        val broker = LinkedHashMap(server.list("brokers").first { it["EmpId"] == "3102" })
        broker["EmpId"] = "3199"; broker["EmpName"] = "韩梅"; broker["Mobile"] = "13900003199"
        // a user of type 2 is approved at once (type 1 is approved into a department)
        broker["UserType"] = 2
        // The copy is added before the activity is built, so the first load includes it, and the
        // test keeps the same map object to read what the backend writes into it.
        server.list("brokers").add(broker)

        val activity = Robolectric.buildActivity(BrokerReviewActivity::class.java).setup().get()
        val list = activity.binding.layoutSmart.recyclerView
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 4000); texts(this) }
        assertTrue(waitUntil { shown().any { it.contains("韩梅") } })
        // the first tab (非远达) lists only the brokers of other firms
        assertFalse(shown().any { it.contains("黄磊") })
        // Only attached children are searched, so the row must be within the laid-out box above.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("韩梅") } }
        row.findViewById<android.view.View>(ViewIds.tvDetail).performClick()
        // The toast appears once the server has answered, so the status read after it is already
        // written.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "审核通过" })
        assertEquals(1, broker["AuditStatus"])
        assertFalse(shown().any { it.contains("韩梅") })
    }

    /** A registration like 3102's by [name] ([empId]) waits; the review screen, what its list shows, and the row once it shows. */
    private fun reviewing(empId: String, name: String): Triple<BrokerReviewActivity, () -> List<String>, android.view.View> {
        val server = signIn()
        val broker = LinkedHashMap(server.list("brokers").first { it["EmpId"] == "3102" })
        // The phone is 1390000 followed by the id, so 3198 gives 13900003198.
        broker["EmpId"] = empId; broker["EmpName"] = name; broker["Mobile"] = "1390000$empId"
        server.list("brokers").add(broker)
        val activity = Robolectric.buildActivity(BrokerReviewActivity::class.java).setup().get()
        val list = activity.binding.layoutSmart.recyclerView
        val shown = { list.run { measure(0, 0); layout(0, 0, 1080, 4000); texts(this) } }
        assertTrue(waitUntil { shown().any { it.contains(name) } })
        return Triple(activity, shown, (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(name) } })
    }

    /**
     * last takes the newest entry with this id, which is the copy reviewing appended. It reads
     * TestBackend's server directly, not one passed in.
     */
    private fun broker(empId: String) = backend.TestBackend.server.list("brokers").last { it["EmpId"] == empId }

    @Test
    fun approveABrokerIntoTheDepartmentPicked() {
        val (activity, shown, row) = reviewing("3198", "陶然")
        val broker = broker("3198")
        // a user of type 1 is audited into a department
        row.findViewById<android.view.View>(ViewIds.tvDetail).performClick()
        // The audit screen is started for a result, and the shadow only captures its intent, so
        // the screen is built by hand next.
        val audit = shadowOf(activity).nextStartedActivityForResult
        assertEquals("3198", audit.intent.getStringExtra("EMP_ID"))

        val screen = Robolectric.buildActivity(AuditTypeActivity::class.java, audit.intent).setup().get()
        val depts = screen.binding.rvDepartments
        // Gives the first laid-out department row with a text equal to the name, or null until the
        // departments have loaded.
        fun dept(name: String) = depts.run { measure(0, 0); layout(0, 0, 1080, 2000); (0 until childCount).map { getChildAt(it) } }
            .firstOrNull { name in texts(it) }
        assertTrue(waitUntil { dept("佳家房产东门店") != null })
        dept("佳家房产东门店")!!.performClick()
        // a department with none below it shows the labelled 提交
        assertTrue(screen.binding.btnCommit.isShown)
        assertEquals("提交", screen.binding.btnCommit.text.toString())
        screen.binding.btnCommit.performClick()
        // The wait gives the commit request time to return before the screen finishes.
        assertTrue(waitUntil { screen.isFinishing })
        assertEquals(1, broker["AuditStatus"])
        assertEquals("D201", broker["DeptId"])
        // Results are not passed between activities built by hand, so the review screen is given
        // the audit screen's result code directly and is expected to reload without 陶然.
        shadowOf(activity).receiveResult(audit.intent, shadowOf(screen).resultCode, null)
        assertTrue(waitUntil { shown().none { it.contains("陶然") } })
    }

    @Test
    fun rejectABrokerWithAReasonPicked() {
        val (_, shown, row) = reviewing("3197", "蒋青")
        // 拒绝 asks why, with the server's reasons
        row.findViewById<android.view.View>(ViewIds.tvEdit).performClick()
        assertTrue(waitUntil { dialogTexts().containsAll(listOf("资料不全", "非本公司人员")) })
        val dialog = ShadowDialog.getLatestDialog()
        // This picks the first reason row; aRejectionSendsTheReasonPicked picks by text to check
        // which reason is sent.
        dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler_view).getChildAt(0)
            .findViewById<android.view.View>(ViewIds.rb_reason).performClick()
        dialog.findViewById<android.view.View>(ViewIds.btn_confirm).performClick()
        // After a rejection these tests expect status 3; the wait covers the request returning.
        assertTrue(waitUntil { broker("3197")["AuditStatus"] == 3 })
        assertTrue(waitUntil { shown().none { it.contains("蒋青") } })
    }

    @Test
    fun aRejectionSendsTheReasonPicked() {
        val (_, _, row) = reviewing("3196", "钱明")
        row.findViewById<android.view.View>(ViewIds.tvEdit).performClick()
        assertTrue(waitUntil { dialogTexts().contains("非本公司人员") })
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler_view)
        (0 until reasons.childCount).map { reasons.getChildAt(it) }.first { "非本公司人员" in texts(it) }
            .findViewById<android.view.View>(ViewIds.rb_reason).performClick()
        dialog.findViewById<android.view.View>(ViewIds.btn_confirm).performClick()
        assertTrue(waitUntil { broker("3196")["AuditStatus"] == 3 })
        // Remark holds the text of the reason chosen in the dialog.
        assertEquals("非本公司人员", broker("3196")["Remark"])
    }

    @Test
    fun twoApprovalsInQuickSuccessionRemoveTheirOwnRows() {
        val server = signIn()
        val base = server.list("brokers").first { it["EmpId"] == "3102" }
        // All three get UserType 2, so each approval is immediate; 丙三 is never clicked and must
        // stay listed.
        for ((id, name) in listOf("3191" to "甲一", "3192" to "乙二", "3193" to "丙三")) {
            server.list("brokers").add(LinkedHashMap(base).apply { put("EmpId", id); put("EmpName", name); put("Mobile", "1390000$id"); put("UserType", 2) })
        }
        val activity = Robolectric.buildActivity(BrokerReviewActivity::class.java).setup().get()
        val list = activity.binding.layoutSmart.recyclerView
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 4000); texts(this) }
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(name) } }
        assertTrue(waitUntil { shown().any { it.contains("丙三") } })
        // the upper of the two first, then the lower, before either answer arrives
        val (upper, lower) = listOf("甲一", "乙二").sortedBy { list.getChildAdapterPosition(row(it)) }
        row(upper).findViewById<android.view.View>(ViewIds.tvDetail).performClick()
        // Both clicks go out before either answer is handled, so each removal must find its own
        // row after the other row may have shifted it.
        row(lower).findViewById<android.view.View>(ViewIds.tvDetail).performClick()
        assertTrue(waitUntil { broker("3191")["AuditStatus"] == 1 && broker("3192")["AuditStatus"] == 1 })
        assertTrue(waitUntil { shown().none { it.contains("甲一") || it.contains("乙二") } })
        assertTrue(shown().any { it.contains("丙三") })
    }
}
