/*
 * Checks a store's agent screens with a signed-in server started before each test. An agent added
 * for store D201 must be saved as an employee of that dept and then be found by a name search. The
 * report form's agent picker must list 王强 of the caller's company but not 张伟. The store travels as
 * DEPT_INFO, as the store detail passes it.
 */
package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import backend.BackendServer
import backend.Json
import com.jalratix.fangyouquan.main.data.response.StoreSaveAndEditData
import com.jalratix.fangyouquan.main.ui.company.agent.AddAgentActivity
import com.jalratix.fangyouquan.main.ui.company.agent.SearchAgentActivity
import com.jalratix.fangyouquan.main.ui.company.agent.SelectAgentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.findView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgentScreensTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    // The store the screens are opened for (DEPT_INFO), as the store detail passes it.
    private val store = StoreSaveAndEditData(deptId = "D201", name = "佳家房产东门店", parentId = "D200", parentName = "佳家房产")

    @Before fun start() {
        // The server is kept so its users list can be read after adding.
        server = startSignedInServer()
    }

    @Test
    fun anAddedAgentIsStoredAndShowsInTheStoresAgentList() {
        val add = Robolectric.buildActivity(AddAgentActivity::class.java,
            Intent(app, AddAgentActivity::class.java).putExtra("DEPT_INFO", store)).setup().get()
        // editText1 takes the name, editText2 the mobile, and button1 submits.
        add.binding.editText1.setText("庞静")
        add.binding.editText2.setText("13900004999")
        add.binding.button1.performClick()
        // The add screen closing itself is taken as the save having succeeded.
        waitUntil("the agent to be added") { add.isFinishing }

        // single() fails on none or on more than one 庞静, so a duplicate add breaks the test.
        val saved = server.list("users").map { it["Employee"] as Json }.single { it["EmpName"] == "庞静" }
        // The new employee must belong to the store passed in, D201.
        assertEquals("D201", saved["DeptId"])
        assertEquals("13900004999", saved["Mobile"])

        val list = Robolectric.buildActivity(SearchAgentActivity::class.java,
            Intent(app, SearchAgentActivity::class.java).putExtra("DEPT_INFO", store)).setup().get()
        // The user looks the new agent up by name.
        list.binding.searchInput.setText("庞静")
        // Triggers the search as the keyboard's search key would.
        list.binding.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the list to show the new agent") { "庞静" in list.shownTexts() }
    }

    @Test
    fun theReportFormsAgentPickerListsTheCallersCompanyAgents() {
        // An agent of 佳家房产东门店 (D201, under 佳家房产), picking as the report form starts the picker (request 600).
        signInOwnAgent("4915", "严冬")
        val screen = Robolectric.buildActivity(SelectAgentActivity::class.java).setup().get()
        waitUntil("the company's agents", { screen.shownTexts() }) { screen.shownTexts().any { "王强" in it } }
        // Checked once after the wait, when the list has already loaded.
        assertEquals(false, screen.shownTexts().any { "张伟" in it })
    }
}
