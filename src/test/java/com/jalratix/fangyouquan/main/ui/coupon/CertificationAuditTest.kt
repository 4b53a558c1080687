package com.jalratix.fangyouquan.main.ui.coupon

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CertificationAuditTest {
    private val server = startSignedInServer()

    /** Our own agent waiting for the real-name audit; the audit screen open on its row. */
    private fun openOn(staffId: Long, name: String, mobile: String): View {
        server.list("realNameAudits").add(linkedMapOf("EmpId" to "E$staffId", "StaffId" to staffId, "EmpName" to name,
            "RealName" to name, "CardNo" to "440301199001011234", "Mobile" to mobile, "ComName" to "佳家房产",
            "StoreName" to "佳家房产东门店", "AuditStatus" to 2L, "StartTime" to "2026-12-01 10:00",
            "PortraitUrl" to "", "NationalEmblemUrl" to ""))
        val screen = Robolectric.buildActivity(CertificationAuditActivity::class.java).setup().get()
        val list = screen.binding.layoutSmart.recyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.find { it.findText("$name  $mobile") != null }
        // Others' audits may wait too: the reviewer looks ours up by its mobile.
        // The search starts a refresh, which the layout takes only once the first one has ended.
        waitUntil("the first page") { list.childCount > 0 && screen.binding.layoutSmart.smartRefreshLayout.state == RefreshState.None }
        screen.binding.searchEdit.setText(mobile)
        screen.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the waiting audit") { row() != null }
        return row()!!
    }

    private fun status(staffId: Long) = (server.list("realNameAudits").single { it["StaffId"] == staffId }["AuditStatus"] as Number).toInt()

    @Test
    fun aWaitingCertificationIsPassed() {
        openOn(7701, "钱多多", "13900007701").findViewById<View>(ViewIds.btn_pass).performClick()
        waitUntil("the audit answer") { ShadowToast.getTextOfLatestToast() == "已审核" }
        assertEquals(1, status(7701))
    }

    @Test
    fun aRejectionNeedsAReason() {
        openOn(7702, "孙小美", "13900007702").findViewById<View>(ViewIds.btn_reject).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(ViewIds.btn_confirm)!!.performClick()
        assertEquals("请填写驳回原因!", ShadowToast.getTextOfLatestToast())
        assertEquals(2, status(7702))
    }
}
