/*
 * Checks the audit list of PersonnelManagerActivity for the store owner 李娜. Two waiting brokers
 * (AuditStatus 2) are put on the server: one registered to an outer store, and one of another
 * company. Only the first must be listed, and with 通过 and 不通过 on its row. Tapping 通过 must change
 * its AuditStatus on the server from 2 to 1.
 */
package com.jalratix.fangyouquan.main.ui.personnelmanage

import android.view.View
import app.prefs.getPref
import android.widget.TextView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonnelManagerTest {
    // 李娜, the store owner whose server switches allow the audit.
    private val server = signIn("13900000002")

    @Test
    fun aWaitingAgentIsListedAndApproved() {
        // An agent of our own registered to an outer store, waiting for the audit.
        server.list("brokers").add(0, linkedMapOf("EmpId" to "3901", "EmpName" to "周婷", "Mobile" to "13900003901",
            "ComName" to "佳家房产", "StoreName" to "佳家房产东门店", "DeptId" to "D201", "FlagBelong" to 2L,
            "AuditStatus" to 2L, "OtherImages" to emptyList<Any>()))
        // One of another company waits too: not hers to audit.
        server.list("brokers").add(linkedMapOf("EmpId" to "3902", "EmpName" to "程雪", "Mobile" to "13900003902",
            "ComName" to "安居地产", "StoreName" to "中心店", "DeptId" to "D100", "FlagBelong" to 2L, "AuditStatus" to 2L, "OtherImages" to emptyList<Any>()))
        // The activity is built only once the home start has stored IsStoreOwnerAudit as true, and
        // the default false keeps an unset value from passing.
        startHome("the audit switch") { getPref(RuntimeEnvironment.getApplication(), "IsStoreOwnerAudit", false) }

        val screen = Robolectric.buildActivity(PersonnelManagerActivity::class.java).setup().get()
        waitUntil("the waiting agents") { "周婷" in screen.shownTexts() }
        assertEquals(false, "程雪" in screen.shownTexts())
        assertEquals(true, "人员管理" in screen.shownTexts())
        val list = screen.binding.layoutContent.recyclerView
        // single() fails unless exactly one laid-out row shows 周婷.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("周婷") != null }
        // ViewIds gives the ids of both buttons, and their texts are read in the order pass, then
        // no-pass.
        assertEquals(listOf("通过", "不通过"), listOf(ViewIds.tvPass, ViewIds.tvNoPass).map { row.findViewById<TextView>(it).text.toString() })
        Thread.sleep(600)
        row.findViewById<View>(ViewIds.tvPass).performClick()
        waitUntil("the approval") { ShadowToast.getTextOfLatestToast() == "操作成功" }
        // The seed stores AuditStatus as a Long, so it is read as a Number and compared as an Int.
        assertEquals(1, (server.list("brokers").single { it["EmpId"] == "3901" }["AuditStatus"] as Number).toInt())
    }
}
