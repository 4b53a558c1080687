/*
 * Tests a store's agent search, SearchAgentActivity, opened with a StoreSaveAndEditData under
 * DEPT_INFO. One test renames a found agent through UpdateAgentActivity. Another checks what an
 * agent outside the store's management sees, and a third checks who may delete an agent. Each test
 * changes the server's users list or the signed-in user, opens the search and waits on shown
 * texts. It then acts on a row and checks the toast and the server's records.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.StoreSaveAndEditData
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.report.signIn
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.scwang.smart.refresh.layout.constant.RefreshState

@RunWith(RobolectricTestRunner::class)
class AgentSearchEditTest {
    /**
     * A property initializer, so each test instance starts the server signed in before its test
     * runs.
     */
    private val server = startSignedInServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aSearchedAgentIsRenamed() {
        // An agent of our own in store D201.
        val emp = linkedMapOf<String, Any?>("EmpId" to "4801", "EmpName" to "钱多多", "Mobile" to "13900004801",
            "DeptId" to "D201", "StoreName" to "佳家房产东门店", "ComName" to "佳家房产", "EmpStatus" to 0L, "IsShopOwner" to 0L)
        // The map is added as is, and the rename is later checked on this same emp map, which the
        // server updates in place.
        server.list("users").add(linkedMapOf("Employee" to emp))
        // Passed as DEPT_INFO; parentId D200 is the store's company.
        val store = StoreSaveAndEditData(deptId = "D201", name = "佳家房产东门店", parentId = "D200", parentName = "佳家房产")
        val search = Robolectric.buildActivity(SearchAgentActivity::class.java,
            Intent(app, SearchAgentActivity::class.java).putExtra("DEPT_INFO", store)).setup().get()
        // A search's refresh is dropped until the first one has finished closing.
        waitUntil("the store's agents") { "王强" in search.shownTexts() && search.binding.searchInclude.refreshLayout.state == RefreshState.None }

        search.binding.searchInput.setText("钱多")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Needs the match shown and the other agent gone, because the first load already listed
        // every agent.
        waitUntil("the found agent alone") { "钱多多" in search.shownTexts() && "王强" !in search.shownTexts() }
        val rows = search.window.decorView.findView<RecyclerView>()!!
        // The row is chosen by its text among the bound children, and single fails unless exactly
        // one row matches.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findText("钱多多") != null }
        // Real time passes before the click, which the looper-driven waits do not provide.
        Thread.sleep(600)
        row.findViewById<View>(ViewIds.edit).performClick()
        val next = shadowOf(search).nextStartedActivity
        // The edit button hands the agent's id under EMP_ID to the screen it starts.
        assertEquals("4801", next.getStringExtra("EMP_ID"))

        val edit = Robolectric.buildActivity(UpdateAgentActivity::class.java, next).setup().get()
        // The name field must be both filled and enabled, so the new name is typed into a loaded
        // form.
        waitUntil("the agent's detail") { edit.binding.etEmpName.text.toString() == "钱多多" && edit.binding.etEmpName.isEnabled }
        edit.binding.etEmpName.setText("钱多福")
        edit.binding.btnSave.performClick()
        waitUntil("the rename") { edit.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The server updated the very map added above.
        assertEquals("钱多福", emp["EmpName"])
    }

    @Test
    fun anAgentOutsideTheStoresManagementSeesItsAgentsWithoutEditOrDelete() {
        // Signs in as agent 4917 of D201, a user that no other test reads. This user sees 详情 but
        // not 编辑 on the rows.
        signInOwnAgent("4917", "柏然")
        val store = StoreSaveAndEditData(deptId = "D201", name = "佳家房产东门店", parentId = "D200", parentName = "佳家房产")
        val search = Robolectric.buildActivity(SearchAgentActivity::class.java,
            Intent(app, SearchAgentActivity::class.java).putExtra("DEPT_INFO", store)).setup().get()
        waitUntil("the store's agents") { "王强" in search.shownTexts() }
        assertTrue("详情" in search.shownTexts())
        assertEquals(false, "编辑" in search.shownTexts())
    }

    @Test
    fun anAgentIsDeletedOnlyByThoseWhoManageTheStore() {
        // An agent of our own in 安居地产's 中心店 (D101).
        server.list("users").removeIf { (it["Employee"] as Map<*, *>)["EmpId"] == "4811" }
        // Any earlier 4811 was removed just above, so exactly one such record exists. The last
        // check can then require none.
        server.list("users").add(linkedMapOf("Employee" to linkedMapOf<String, Any?>("EmpId" to "4811", "EmpName" to "孙丽",
            "Mobile" to "13900004811", "DeptId" to "D101", "StoreName" to "中心店", "ComName" to "安居地产", "EmpStatus" to 0L)))
        val store = StoreSaveAndEditData(deptId = "D101", name = "中心店", parentId = "D100", parentName = "安居地产")
        // Each call builds a fresh search and waits for the new agent, so the buttons shown
        // reflect whoever is signed in at that moment.
        fun open() = Robolectric.buildActivity(SearchAgentActivity::class.java,
            Intent(app, SearchAgentActivity::class.java).putExtra("DEPT_INFO", store)).setup().get()
            .also { s -> waitUntil("the store's agents") { "孙丽" in s.shownTexts() } }

        // 李娜 manages 佳家房产, not 安居地产: no delete button.
        signIn("13900000002")
        // Signed in by mobile 13900000002, the user sees no delete button for D101.
        assertEquals(false, "删除" in open().shownTexts())

        // Signing in again as the first user restores the delete button. A new screen is opened
        // because the previous one was built for the other user.
        startSignedInServer()
        val search = open()
        val row = search.window.decorView.findView<RecyclerView>()!!.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .single { it.findText("孙丽") != null }
        Thread.sleep(600)
        row.findViewById<View>(ViewIds.delete).performClick()
        // Several dialogs may have been shown, so the confirmation is picked by its message.
        val ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { "${shadowOf(it).message}" == "是否删除经纪人" }
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the agent to be deleted") { ShadowToast.getTextOfLatestToast() == "已删除" }
        // The delete removed the record from the server's users list.
        assertEquals(false, server.list("users").any { (it["Employee"] as Map<*, *>)["EmpId"] == "4811" })
    }
}
