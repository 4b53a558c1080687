/*
 * Drives the store screens under Robolectric against the backend server, which is started signed
 * in before each test. The tests cover editing a store's name, the owner picker's search and
 * returned pick, and the new-store form's file tiles and invoice row. Each test builds an activity
 * with the extras its caller would send. It then polls with waitUntil until the asynchronous load
 * shows, acts on the views, and checks either the server's stored lists or the activity's result
 * intent. The new-store tests reach the form through openNewStoreForm, which walks the company
 * detail's 更多 sheet in the order a user would.
 */
package com.jalratix.fangyouquan.main.ui.company

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.ui.company.owner.SearchOwnerActivity
import org.robolectric.Shadows.shadowOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.shadows.ShadowDialog
import java.io.File
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {
    /**
     * Set again in start before every test; the tests add to and read its lists, such as "stores".
     */
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun anEditedStoreNameIsStored() {
        // A store of our own under 佳家房产 (D200), with its owner and docker.
        server.list("stores").removeIf { it["DeptId"] == "S1202" }
        // The removeIf just above leaves no S1202, so after this add there is exactly one, and the
        // single lookup after the save cannot fail on a duplicate. ParentDeptId D200 puts the
        // store under the company that the other tests use.
        server.list("stores").add(linkedMapOf("DeptId" to "S1202", "DeptPath" to "D200/S1202", "Name" to "佳家房产西门店",
            "ParentDeptId" to "D200", "ParentPath" to "D200", "ParentName" to "佳家房产", "FlagType" to 3L,
            "Address" to "深圳市罗湖区西门路1号", "ShopOwnerId" to "2001", "ShopOwnerName" to "李娜",
            "ShopOwnerMobileValue" to "13900000002", "ShopOwnerMobileCode" to "+86",
            "CompanyDockers" to listOf(mapOf("EmpId" to "1001", "EmpName" to "张伟", "Mobile" to "13800000001")),
            "BaiduLat" to 22.54, "BaiduLng" to 114.11, "InvoiceType" to "1", "InvoiceTaxRatio" to 6.0, "FileRelations" to emptyList<Any>()))
        // UPDATE_TYPE 2 with a DEPT_ID is the same pair of extras the company edit in
        // CompanyScreenTest uses to open an existing record for editing.
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
            .putExtra("UPDATE_TYPE", 2).putExtra("DEPT_ID", "S1202")
        val screen = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        // The form is built as list rows, so etName exists only once the adapter has bound its
        // row. The wait therefore needs both the save button visible and the name field found. Its
        // seen lambda describes the shown texts, the item count and the button's visibility.
        waitUntil("the store to load", { "${screen.shownTexts()} items=${screen.binding.recyclerView.adapter?.itemCount} visible=${screen.binding.button.isVisible}" }) { screen.binding.button.isVisible && screen.findViewById<EditText>(ViewIds.etName) != null }
        val name = screen.findViewById<EditText>(ViewIds.etName)
        assertEquals("佳家房产西门店", name.text.toString())

        name.setText("佳家房产西门旗舰店")
        screen.binding.button.performClick()
        // The test takes the activity finishing as the sign that the save was answered. Only after
        // that is the stored Name read back from the server's record.
        waitUntil("the store to be saved") { screen.isFinishing }
        assertEquals("佳家房产西门旗舰店", server.list("stores").single { it["DeptId"] == "S1202" }["Name"])
    }

    /**
     * The picker is opened with DEPT_ID D201 and PARENT_INDEX 3. The index is expected back
     * unchanged in the result intent, as the last assertion checks.
     */
    @Test
    fun theOwnerPickerListsTheStoresAgentsAndReturnsTheOneFound() {
        // As the store form's owner field opens it (request 301) for 佳家房产东门店 (D201).
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchOwnerActivity::class.java)
            .putExtra("DEPT_ID", "D201").putExtra("PARENT_INDEX", 3)
        val screen = Robolectric.buildActivity(SearchOwnerActivity::class.java, intent).setup().get()
        // Each row shows the name and mobile joined by one space, so membership is checked on that
        // exact joined text.
        waitUntil("the store's agents", { screen.shownTexts() }) { "王强 13900004001" in screen.shownTexts() && "赵敏 13900004002" in screen.shownTexts() }

        screen.binding.searchInput.setText("赵敏")
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for the other agent to disappear rather than for the match to appear, because the
        // match was already shown before the search.
        waitUntil("the agent found", { screen.shownTexts() }) { "王强 13900004001" !in screen.shownTexts() }
        // Thread.sleep lets real time pass, which the looper-driven waits do not, before the row
        // is clicked.
        Thread.sleep(600)
        // After the search the found agent is expected as the first child, so child 0 is clicked.
        screen.binding.listView.getChildAt(0).performClick()
        // The click sets the result intent: the agent as a parcelable DockerData under
        // DOCKER_INFO, and the PARENT_INDEX it was opened with.
        assertEquals("赵敏", shadowOf(screen).resultIntent.getParcelableExtra<DockerData>("DOCKER_INFO")!!.empName)
        assertEquals(3, shadowOf(screen).resultIntent.getIntExtra("PARENT_INDEX", -1))
    }

    /** 新增门店 from 佳家房产's 更多: a picked 营业执照 shows as a tile with 添加 beside it, and its delete mark removes it. */
    @Test
    fun aNewStoresPickedFileShowsBesideTheAddTileAndItsDeleteMarkRemovesIt() {
        val screen = openNewStoreForm()
        // Measuring and laying out the list on each call gives its rows views and sizes, so the
        // 营业执照 label can be found and its parent's rv_file list read; files() returns null until
        // then.
        fun files() = screen.binding.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 8000)
            (findText("营业执照")?.parent as? View)?.findViewById<RecyclerView>(ViewIds.rv_file) }
        waitUntil("the file groups") { files() != null }

        // Granted before the click so the picker's storage permission check passes. The picture is
        // 3000 bytes written to the cache dir, and the picker hands back its path.
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = File(screen.cacheDir, "licence-new-store.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // Clearing the picker's static listener first lets the wait below tell when this click has
        // registered a new one. A listener left over from an earlier test would otherwise end the
        // wait at once.
        PictureSelectionConfig.listener = null
        click(files()!!.getChildAt(0).findViewById(ViewIds.img_file))
        waitUntil("the picker") { PictureSelectionConfig.listener != null }
        // Calling onResult directly plays the gallery returning one picked file.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))
        // Two children are expected: the picked file's tile, then the 添加 tile after it.
        waitUntil("the file's tile and 添加", { files()?.childCount }) { files()?.childCount == 2 }
        // The 添加 tile's right edge must stay within the list's width rather than be pushed past
        // it.
        assertTrue(files()!!.getChildAt(1).right <= files()!!.width)

        // The delete mark sits on child 0, the file just added.
        val delete = files()!!.getChildAt(0).findViewById<View>(ViewIds.img_del)
        // The mark must be shown, have a nonzero height and be narrower than the list. The message
        // gives its size if the assertion fails.
        assertTrue("${delete.width}x${delete.height}", delete.isShown && delete.height > 0 && delete.width < files()!!.width)
        click(delete)
        // After the delete only the 添加 tile is left, so the adapter holds one item.
        waitUntil("the file removed", { files()?.adapter?.itemCount }) { files()?.adapter?.itemCount == 1 }
    }

    /** 新增门店: the 开户名称 typed in stays shown when picking 发票类型 redraws the invoice row. */
    @Test
    fun aNewStoresAccountOwnerStaysShownWhenTheInvoiceTypeIsPicked() {
        val screen = openNewStoreForm()
        val list = screen.binding.recyclerView
        // Position 3 is the invoice row. The function returns null while the list is animating, so
        // the test acts on a settled row, not one in the middle of a redraw.
        fun invoiceRow() = list.findViewHolderForAdapterPosition(3)?.itemView?.takeUnless { list.isAnimating }
        // More than three items means position 3 exists before the list is scrolled to it.
        waitUntil("the form") { (list.adapter?.itemCount ?: 0) > 3 }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(3, 0)
        waitUntil("the invoice row") { invoiceRow() != null }
        // The account owner is typed in before the type is picked, because the pick redraws this
        // row.
        invoiceRow()!!.findViewById<EditText>(ViewIds.edtBankAccountOwner).setText("佳家房产有限公司")

        click(invoiceRow()!!.findViewById(ViewIds.tvInvoiceTypeValue))
        // The dialog's firstOption is the type the next wait looks for, 增值税专用发票.
        click(ShadowDialog.getLatestDialog().findViewById(ViewIds.firstOption))
        waitUntil("the picked type", { screen.shownTexts() }) { invoiceRow()?.findText("增值税专用发票") != null }
        // The typed text must survive the redraw.
        assertEquals("佳家房产有限公司", invoiceRow()!!.findViewById<EditText>(ViewIds.edtBankAccountOwner).text.toString())
    }
}

/** 新增门店 from 佳家房产's (D200) 公司详情 → 更多: the store form it opens. */
fun openNewStoreForm(): StoreActivity {
    // Opens the company detail for D200 through JumpActivity, where ACTIVITY_TITLE 公司详情 picks the
    // page shown.
    val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java)
        .putExtra("ACTIVITY_TITLE", "公司详情").putExtra("DEPT_ID", "D200")
    val company = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
    // Each poll lays the detail's list out at 1080x4000 so that its rows bind. The wait ends once
    // the company's name is among the shown texts.
    waitUntil("the company") { company.window.decorView.findView<RecyclerView>()!!.run { measure(0, 0); layout(0, 0, 1080, 4000) }; "佳家房产" in company.shownTexts() }
    // 更多 is an action view in the options menu, so the view itself is clicked rather than the menu
    // item.
    click(shadowOf(company).optionsMenu.findItem(ViewIds.actionMore).actionView!!)
    // The sheet is the latest dialog shown. Its own list also needs a layout pass before the 新增门店
    // row appears.
    val sheet = ShadowDialog.getLatestDialog().window!!.decorView
    waitUntil("the sheet's 新增门店") { sheet.findView<RecyclerView>()!!.run { measure(0, 0); layout(0, 0, 1080, 2000) }; sheet.findText("新增门店") != null }
    click(sheet.findText("新增门店")!!)
    // The store form is built from the intent the detail started, so it carries the extras the
    // real flow sets.
    return Robolectric.buildActivity(StoreActivity::class.java, shadowOf(company).nextStartedActivity).setup().get()
}
