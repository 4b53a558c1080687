package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.ui.company.owner.SearchOwnerActivity
import org.robolectric.Shadows.shadowOf
import androidx.core.view.isVisible
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun anEditedStoreNameIsStored() {
        // A store of our own under 佳家房产 (D200), with its owner and docker.
        server.list("stores").removeIf { it["DeptId"] == "S1202" }
        server.list("stores").add(linkedMapOf("DeptId" to "S1202", "DeptPath" to "D200/S1202", "Name" to "佳家房产西门店",
            "ParentDeptId" to "D200", "ParentPath" to "D200", "ParentName" to "佳家房产", "FlagType" to 3L,
            "Address" to "深圳市罗湖区西门路1号", "ShopOwnerId" to "2001", "ShopOwnerName" to "李娜",
            "ShopOwnerMobileValue" to "13900000002", "ShopOwnerMobileCode" to "+86",
            "CompanyDockers" to listOf(mapOf("EmpId" to "1001", "EmpName" to "张伟", "Mobile" to "13800000001")),
            "BaiduLat" to 22.54, "BaiduLng" to 114.11, "InvoiceType" to "1", "InvoiceTaxRatio" to 6.0, "FileRelations" to emptyList<Any>()))
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
            .putExtra("UPDATE_TYPE", 2).putExtra("DEPT_ID", "S1202")
        val screen = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        waitUntil("the store to load", { "${screen.shownTexts()} items=${screen.binding.recyclerView.adapter?.itemCount} visible=${screen.binding.button.isVisible}" }) { screen.binding.button.isVisible && screen.findViewById<EditText>(ViewIds.etName) != null }
        val name = screen.findViewById<EditText>(ViewIds.etName)
        assertEquals("佳家房产西门店", name.text.toString())

        name.setText("佳家房产西门旗舰店")
        screen.binding.button.performClick()
        waitUntil("the store to be saved") { screen.isFinishing }
        assertEquals("佳家房产西门旗舰店", server.list("stores").single { it["DeptId"] == "S1202" }["Name"])
    }

    @Test
    fun theOwnerPickerListsTheStoresAgentsAndReturnsTheOneFound() {
        // As the store form's owner field opens it (request 301) for 佳家房产东门店 (D201).
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchOwnerActivity::class.java)
            .putExtra("DEPT_ID", "D201").putExtra("PARENT_INDEX", 3)
        val screen = Robolectric.buildActivity(SearchOwnerActivity::class.java, intent).setup().get()
        waitUntil("the store's agents", { screen.shownTexts() }) { "王强 13900004001" in screen.shownTexts() && "赵敏 13900004002" in screen.shownTexts() }

        screen.binding.searchInput.setText("赵敏")
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the agent found", { screen.shownTexts() }) { "王强 13900004001" !in screen.shownTexts() }
        Thread.sleep(600)
        screen.binding.listView.getChildAt(0).performClick()
        assertEquals("赵敏", shadowOf(screen).resultIntent.getParcelableExtra<DockerData>("DOCKER_INFO")!!.empName)
        assertEquals(3, shadowOf(screen).resultIntent.getIntExtra("PARENT_INDEX", -1))
    }
}
