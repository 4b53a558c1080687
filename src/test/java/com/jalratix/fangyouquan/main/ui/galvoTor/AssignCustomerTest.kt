/*
 * Robolectric tests of the flow pool screen, GalvoTorActivity, against TestBackend.server. Each
 * test signs in its own agent and adds its own customer to flowCustomers. Each waits for that
 * customer's row by its 客户姓名 text, then works that row's controls or the screen's filters. The
 * five tests cover assigning to an agent and reading the allocation record with its date filter,
 * editing the name and phone prefix, narrowing the pool by area, and a more search dialog that
 * survives a saved state. Because a new refresh only starts from RefreshState.None, the tests wait
 * for that state before firing a filter.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.res.ViewIds
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.texts
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.jalratix.fangyouquan.main.ui.pickDate
import customer.filter.SingleChoicePopup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormButtonsBinding

@RunWith(RobolectricTestRunner::class)
class AssignCustomerTest {
    @Test
    fun aCustomerAssignedToAnAgentShowsInItsAllocationRecord() {
        val server = TestBackend.server
        signInOwnAgent("4912", "周洁")
        // Adds the agent 钱多多 as a user, so the assign dialog's search can find this agent's name
        // and mobile.
        server.list("users").add(linkedMapOf("Employee" to linkedMapOf<String, Any?>("EmpId" to "4913", "EmpName" to "钱多多",
            "Mobile" to "13900004913", "StoreName" to "佳家房产西门店", "ComName" to "佳家房产")))
        // Inserted at index 0, at the head of the server's list, so the customer is among the rows
        // on the first screen.
        server.list("flowCustomers").add(0, linkedMapOf("QudaoCustId" to 9121, "DeptCustId" to 8121, "CustName" to "孙悦", "CustMobile" to "13700009121"))

        val screen = Robolectric.buildActivity(GalvoTorActivity::class.java).setup().get()
        val list = screen.binding.listLayout.recyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "客户姓名：孙悦" in texts(it) }
        // The second argument supplies the shown texts for the failure message.
        waitUntil("the flow pool customer", { screen.shownTexts() }) { row() != null }
        click(row()!!.findViewById(ViewIds.flow_pool_assign))

        // Search the agent, pick the first match, confirm.
        waitUntil("the assign dialog") { screen.supportFragmentManager.findFragmentByTag("AssignCustomersDialog")?.view != null }
        // The assign dialog is a fragment tagged AssignCustomersDialog. Its view is read only
        // after the wait has seen it created.
        val dialog = screen.supportFragmentManager.findFragmentByTag("AssignCustomersDialog")!!.requireView()
        // Triggers the search through the keyboard's search action, with no button involved.
        dialog.findViewById<EditText>(ViewIds.searchEdit).apply { setText("钱多多") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The matching agents open in a separate dialog, whose rows show the name and mobile
        // joined by a space.
        waitUntil("the agents found") { ShadowDialog.getLatestDialog()?.isShowing == true && "钱多多 13900004913" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // secondText is the first match's entry in that dialog. Clicking it picks the agent.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.secondText).performClick()
        click(dialog.findViewById(ViewIds.btnSure))
        waitUntil("the confirm box") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the assignment") { ShadowToast.getTextOfLatestToast() == "分配成功" }

        waitUntil("the refreshed list") { row() != null }
        click(row()!!.findViewById(ViewIds.flow_pool_record))
        // Builds the record screen from the intent that the row's record control started.
        val records = Robolectric.buildActivity(AllocationRecordActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The date filter's 确定 starts a refresh, which the layout takes only once the first one has ended.
        waitUntil("the allocation record", { records.shownTexts() }) { records.shownTexts().any { "钱多多" in it } && records.shownTexts().any { "佳家房产西门店" in it } &&
            records.binding.refreshLayout.state == RefreshState.None }
        // The date filter reads as such, and customer detail's header (写跟进) is not on this screen.
        val filter = records.binding.run { listOf(titleText, statusText, countText, emptyText) }
        // These four binding fields hold the date filter. The hints 开始时间 and 结束时间 read as the
        // start and end fields, and 重置 and 确定 are the buttons.
        assertEquals(listOf("开始时间", "结束时间", "重置", "确定"), filter.map { "${it.hint ?: it.text}" })
        assertEquals(false, "写跟进" in records.shownTexts())
        // From a year on, today's assignment is no longer listed.
        val next = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        click(filter[0])
        pickDate(next.get(Calendar.YEAR))
        // The start field shows the picked date as yyyy-MM-dd.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(next.time), filter[0].text.toString())
        // filter[3] is the 确定 button, which starts the filtered refresh.
        click(filter[3])
        waitUntil("the list filtered", { records.shownTexts() }) { records.shownTexts().none { "钱多多" in it } }
    }

    @Test
    fun aFlowPoolCustomersEditedNameIsStored() {
        val server = TestBackend.server
        signInOwnAgent("4914", "吴凡")
        server.list("flowCustomers").add(0, linkedMapOf("QudaoCustId" to 9141, "CustId" to 9141, "CustName" to "林峰", "CustMobile" to "13700009141",
            "IntentionReginName" to "南山", "HopeTotalPrice" to "500-800万", "BuildStyle" to "住宅", "CustomerChannel" to linkedMapOf("QudaoRemark" to "")))

        val screen = Robolectric.buildActivity(GalvoTorActivity::class.java).setup().get()
        val list = screen.binding.listLayout.recyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "客户姓名：林峰" in texts(it) }
        waitUntil("the flow pool customer", { screen.shownTexts() }) { row() != null }
        click(row()!!.findViewById(ViewIds.flow_pool_edit))
        val edit = Robolectric.buildActivity(GalvoTorEditActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The form loads asynchronously. fourthInput holds the customer's name once the data has
        // arrived.
        waitUntil("the customer's form") { edit.binding.fourthInput.text.toString() == "林峰" }
        assertEquals("*客户姓名", edit.binding.label1.text.toString())

        edit.binding.fourthInput.setText("林峰华")
        click(edit.binding.actionButton)
        waitUntil("the form to be saved") { edit.isFinishing }
        // Reads the stored customer by QudaoCustId after the save.
        val saved = server.list("flowCustomers").first { it["QudaoCustId"] == 9141 }
        assertEquals("林峰华", saved["CustName"])
        // The update time sent with the save carries the day as well as the time.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().time), "${saved["UpdateTime"]}".substringBefore(' '))
    }

    @Test
    fun aFlowPoolCustomersPhonePrefixOpensItsPicker() {
        val server = TestBackend.server
        signInOwnAgent("4918", "冯涛")
        server.list("flowCustomers").add(0, linkedMapOf("QudaoCustId" to 9181, "CustId" to 9181, "CustName" to "韩雪", "CustMobile" to "13700009181",
            "IntentionReginName" to "南山", "HopeTotalPrice" to "500-800万", "BuildStyle" to "住宅", "CustomerChannel" to linkedMapOf("QudaoRemark" to "")))

        val screen = Robolectric.buildActivity(GalvoTorActivity::class.java).setup().get()
        val list = screen.binding.listLayout.recyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "客户姓名：韩雪" in texts(it) }
        waitUntil("the flow pool customer", { screen.shownTexts() }) { row() != null }
        click(row()!!.findViewById(ViewIds.flow_pool_edit))
        val edit = Robolectric.buildActivity(GalvoTorEditActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitUntil("the customer's form") { edit.binding.fourthInput.text.toString() == "韩雪" }

        // The prefix opens the server's phone codes to pick from.
        click(edit.binding.label7)
        waitUntil("the prefix picker") { (ShadowDialog.getLatestDialog() as? SingleChoicePopup)?.isShowing == true }
    }

    @Test
    fun pickingAnAreaOfTheDemandConfigNarrowsTheFlowPool() {
        val server = TestBackend.server
        signInOwnAgent("4916", "郑宇")
        // Appended to the end of flowCustomers instead of index 0, so 赵敏 does not show in the
        // unfiltered first screen.
        server.list("flowCustomers").add(linkedMapOf("QudaoCustId" to 9161, "CustId" to 9161, "CustName" to "赵敏", "CustMobile" to "13700009161",
            "IntentionReginName" to "福田", "HopeTotalPrice" to "300-500万", "BuildStyle" to "住宅"))

        val screen = Robolectric.buildActivity(GalvoTorActivity::class.java).setup().get()
        val list = screen.binding.listLayout.recyclerView
        fun names() = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.filter { it.startsWith("客户姓名：") }
        // 赵敏 comes after 刘洋 (南山) and the others.
        // The area's pick starts a refresh, which the layout takes only once the first one has ended.
        waitUntil("the flow pool", { names() }) { names().isNotEmpty() && "客户姓名：赵敏" !in names() && screen.binding.listLayout.smartRefreshLayout.state == RefreshState.None }
        // The unfiltered item count, against which the filtered count must come out lower.
        val all = list.adapter!!.itemCount

        // The area tab opens the server's areas; picking 福田 leaves 福田's customers: 赵敏 comes first.
        val menus = screen.binding.dropMenuContainer
        // At least two drop menus must exist before the first tab's menu is opened.
        waitUntil("the filter menus") { menus.childCount >= 2 }
        click(screen.binding.menuTab.findViewHolderForAdapterPosition(0)!!.itemView)
        waitUntil("the areas", { texts(menus) }) { menus.findText("福田")?.isShown == true && menus.findText("罗湖") != null }
        // Climbs from the 福田 text to the view whose parent is the RecyclerView, which is the
        // area's row, and clicks it.
        generateSequence(menus.findText("福田") as View) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        // Once 福田 is picked, 赵敏 is the first name and fewer items are loaded than before.
        waitUntil("the 福田 customers", { names() }) { names().firstOrNull() == "客户姓名：赵敏" && list.adapter!!.itemCount < all }
    }

    @Test
    fun theMoreSearchOutlivesARestoreAndItsBuildStyleNarrowsTheFlowPool() {
        val server = TestBackend.server
        signInOwnAgent("4920", "卫东")
        server.list("flowCustomers").add(linkedMapOf("QudaoCustId" to 9201, "CustId" to 9201, "CustName" to "严明", "CustMobile" to "13700009201",
            "IntentionReginName" to "南山", "HopeTotalPrice" to "500-800万", "BuildStyle" to "商铺"))
        val controller = Robolectric.buildActivity(GalvoTorActivity::class.java).setup()
        waitUntil("更多搜索") { controller.get().window.decorView.findText("更多搜索") != null }
        click(controller.get().window.decorView.findText("更多搜索")!!)
        waitUntil("the more search") { controller.get().supportFragmentManager.findFragmentByTag("MoreSearchDialog")?.view != null }

        // The process is restored with it open: it is there again, and its 商铺 with 确定 leaves the 商铺 customers.
        val saved = Bundle().also { controller.pause().stop().saveInstanceState(it).destroy() }
        // setup(saved) recreates the activity from that bundle. The MoreSearchDialog fragment is
        // then expected to be restored.
        val screen = Robolectric.buildActivity(GalvoTorActivity::class.java).setup(saved).get()
        val list = screen.binding.listLayout.recyclerView
        fun names() = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.filter { it.startsWith("客户姓名：") }
        waitUntil("the flow pool", { names() }) { names().isNotEmpty() && screen.binding.listLayout.smartRefreshLayout.state == RefreshState.None }
        val form = FormButtonsBinding.bind(screen.supportFragmentManager.findFragmentByTag("MoreSearchDialog")!!.requireView())
        // The click is repeated inside the wait until a SingleChoicePopup is showing.
        waitUntil("the needs picker") { click(form.labelText); (ShadowDialog.getLatestDialog() as? SingleChoicePopup)?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog() as SingleChoicePopup
        val wheel = popup.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        waitUntil("the picker's rows") { wheel.childCount > 0 && wheel.getChildAt(0).height > 0 }
        // Scrolls the wheel down by one row's height, so the second entry, 商铺, becomes the
        // selection after 住宅.
        wheel.smoothScrollBy(0, wheel.getChildAt(0).height) // 住宅, 商铺
        waitUntil("the picker to settle") { wheel.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        // secondText confirms the wheel's choice, and the label then reads 商铺.
        popup.findViewById<View>(ViewIds.secondText)!!.performClick()
        assertEquals("商铺", form.labelText.text.toString())
        click(form.secondButton)
        // With 商铺 applied, 严明 is listed and 刘洋 is not.
        waitUntil("the 商铺 customers", { names() }) { "客户姓名：严明" in names() && "客户姓名：刘洋" !in names() }
    }
}
