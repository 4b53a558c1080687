/*
 * Checks that the second tab of PersonnelManagerActivity lists registered brokers only. Two 安居地产
 * brokers are put on the server: 孔明 with AuditStatus 1 and 庞统 with AuditStatus 2. The first tab
 * must show 庞统 but not 孔明. After tab 1 is selected, 孔明 must show and 庞统 must not.
 */
package com.jalratix.fangyouquan.main.ui.personnelmanage

import android.view.View
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startHome
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonnelRegisteredTabTest {
    private val server = startSignedInServer()

    @Test
    fun theRegisteredTabListsTheRegisteredAgents() {
        // Two agents of the caller's company (安居地产): one registered, one still waiting.
        server.list("brokers").removeIf { it["EmpId"] == "3911" || it["EmpId"] == "3912" }
        server.list("brokers").add(linkedMapOf("EmpId" to "3911", "EmpName" to "孔明", "Mobile" to "13900003911", "ComName" to "安居地产",
            "StoreName" to "中心店", "DeptId" to "D100", "FlagBelong" to 2L, "AuditStatus" to 1L, "OtherImages" to emptyList<Any>()))
        server.list("brokers").add(linkedMapOf("EmpId" to "3912", "EmpName" to "庞统", "Mobile" to "13900003912", "ComName" to "安居地产",
            "StoreName" to "中心店", "DeptId" to "D100", "FlagBelong" to 2L, "AuditStatus" to 2L, "OtherImages" to emptyList<Any>()))
        startHome()

        val screen = Robolectric.buildActivity(PersonnelManagerActivity::class.java).setup().get()
        // The tabs arrive with the search menu; the first one's list is loaded before another is picked.
        waitUntil("the waiting agents") { "庞统" in screen.shownTexts() && screen.binding.tabLayout.tabCount == 2 &&
            screen.binding.layoutContent.smartRefreshLayout.state == RefreshState.None }
        assertEquals(false, "孔明" in screen.shownTexts())
        screen.binding.tabLayout.getTabAt(1)!!.select()
        // The extra lambda builds the failure text from the shown texts and the selected tab
        // position.
        waitUntil("the registered agents", { "${screen.shownTexts()} tab=${screen.binding.tabLayout.selectedTabPosition}" }) { "孔明" in screen.shownTexts() && "庞统" !in screen.shownTexts() }
    }
}
