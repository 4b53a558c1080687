/*
 * Adds a docker to a store that the test seeds on the server with one docker, 1001.
 * AgentManageActivity opens the docker search for a result, and the search's pick is handed back
 * with receiveResult. The bottom button then saves both dockers. The final check reads the seeded
 * store map itself, which the server updates when it saves.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import app.res.ViewIds
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.data.response.StoreSaveAndEditData
import com.jalratix.fangyouquan.main.ui.company.owner.SearchDockerActivity
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreDockerTest {
    /**
     * Started signed in as each test instance is built.
     */
    private val server = startSignedInServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedDockerJoinsTheStoresDockers() {
        // A store of our own, looked after by 张伟 (1001).
        val store = linkedMapOf<String, Any?>("DeptId" to "S1201", "DeptPath" to "D200/S1201", "Name" to "佳家房产南门店",
            "ParentDeptId" to "D200", "ParentName" to "佳家房产", "FlagType" to 3L, "ContractStatus" to "0",
            "CompanyDockers" to listOf(mapOf("EmpId" to "1001", "EmpName" to "张伟", "Mobile" to "13800000001")))
        server.list("stores").removeIf { it["DeptId"] == "S1201" }
        // The removeIf above leaves this as the only S1201, and the later check reads this same
        // map.
        server.list("stores").add(store)
        val info = StoreSaveAndEditData(deptId = "S1201", name = "佳家房产南门店", dockerChangeDays = 40)
        val manage = Robolectric.buildActivity(AgentManageActivity::class.java,
            Intent(app, AgentManageActivity::class.java).putExtra("DEPT_INFO", info)).setup().get()
        // Names appear inside longer texts, so the texts are joined before the contains check.
        waitUntil("the store's dockers") { "张伟" in manage.shownTexts().joinToString() }

        // Add: the docker search, where 陈静 is found and checked.
        manage.binding.recyclerList.findViewById<android.view.View>(ViewIds.listSubtitleText).performClick()
        val pick = shadowOf(manage).nextStartedActivityForResult
        // The list's subtitle click must start SearchDockerActivity.
        assertEquals(SearchDockerActivity::class.java.name, pick.intent.component?.className)
        val search = Robolectric.buildActivity(SearchDockerActivity::class.java, pick.intent).setup().get()
        // The screen first lists every docker; a search sent before that answer arrives is overwritten by it.
        waitUntil("all dockers") { search.shownTexts().any { it.startsWith("张伟") } }
        search.binding.searchInput.setText("陈静")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait needs a bound row, the found docker shown and the first docker gone, which
        // shows the search's answer replaced the full list.
        waitUntil("the found docker") { search.binding.listView.childCount > 0 && search.shownTexts().any { it.startsWith("陈静") } && search.shownTexts().none { it.startsWith("张伟") } }
        search.binding.listView.getChildAt(0).performClick()
        // Clicking the row checks it, and the confirm menu item sets RESULT_OK with the checked
        // dockers.
        shadowOf(search).clickMenuItem(R.id.confirm)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        waitUntil("both dockers listed") { "陈静" in manage.shownTexts().joinToString() }

        manage.binding.bottomButton.performClick()
        waitUntil("the dockers to be saved") { ShadowToast.getTextOfLatestToast() == "对接人保存成功" }
        // CompanyDockers now holds the original 1001 followed by the picked 1002, in that order.
        assertEquals(listOf("1001", "1002"), (store["CompanyDockers"] as List<*>).map { (it as Map<*, *>)["EmpId"] })
    }
}
