package com.jalratix.fangyouquan.main.ui.company

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.view.inputmethod.EditorInfo
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.AddAgentActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import backend.BackendServer
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CompanyScreenTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun theCompanyInfoIsShownAndAnEditIsStored() {
        val screen = openCompanyEdit()
        // The company name field (remarkInput) and its address (idInput) come from the server.
        waitUntil("the company to load") { screen.binding.remarkInput.text.toString() == "佳家房产" }
        assertEquals("深圳市罗湖区东门路8号", screen.binding.idInput.text.toString())

        screen.binding.idInput.setText("深圳市罗湖区东门路18号")
        screen.binding.confirmButton.performClick()
        waitUntil("the edit to be saved") { screen.isFinishing }
        assertEquals("修改公司成功", ShadowToast.getTextOfLatestToast())
        assertEquals("深圳市罗湖区东门路18号", server.list("companies").single { it["DeptId"] == "D200" }["Address"])
    }

    /** 编辑公司 on 佳家房产 (D200), as the company's detail opens it. */
    private fun openCompanyEdit(): UpdateCompanyActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateCompanyActivity::class.java)
            .putExtra("UPDATE_TYPE", 2).putExtra("DEPT_ID", "D200")
        return Robolectric.buildActivity(UpdateCompanyActivity::class.java, intent).setup().get()
    }

    /** 编辑公司's 附件: the picked picture is uploaded, and 保存 stores it as the company's file. */
    @Test
    fun theCompanysEnclosureIsUploadedAndStored() {
        val screen = openCompanyEdit()
        waitUntil("the company to load") { screen.binding.remarkInput.text.toString() == "佳家房产" }
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = File(screen.cacheDir, "enclosure-D200.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        PictureSelectionConfig.listener = null
        screen.binding.roomLabel.performClick()
        waitUntil("the picker") { PictureSelectionConfig.listener != null }
        // What the gallery hands back when the user picks the picture.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))
        waitUntil("the upload", { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "附件上传成功" }

        screen.binding.confirmButton.performClick()
        waitUntil("the company to be saved") { screen.isFinishing }
        val fileId = server.list("companies").single { it["DeptId"] == "D200" }["FileId"]
        val upload = server.list("uploads").single { it["FileId"].toString() == fileId.toString() }
        @Suppress("UNCHECKED_CAST")
        assertTrue(picture.readBytes().contentEquals((server.data["fileBytes"] as Map<String, ByteArray>)[(upload["FileUrl"] as String).substringAfterLast('/')]))
    }

    @Test
    fun aSearchedCompanyWithNoLevelShowsNone() {
        val screen = Robolectric.buildActivity(CompanyActivity::class.java).setup().get()
        // The search starts a refresh, which the layout takes only once the first one has ended.
        waitUntil("the companies' levels", { screen.shownTexts() }) {
            screen.shownTexts().any { it.endsWith("折") } && screen.binding.headerInclude.smartRefreshLayout.state == RefreshState.None
        }
        screen.binding.searchField.setText("安居")
        screen.binding.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the found company", { screen.shownTexts() }) { "佳家房产" !in screen.shownTexts() && "安居地产" in screen.shownTexts() }
        assertFalse((screen.window.decorView.findText("安居地产")!!.parent as View).findViewById<View>(ViewIds.discountText).isShown)
    }

    // A phone's height: the drop-downs fill the screen below the filters.
    @Test @Config(qualifiers = "w360dp-h780dp")
    fun theCompanyPickerFiltersByContractStatusAndOpensTheDockerManagers() {
        startHome()
        // The add-agent form's company field opens the company list as a picker.
        val add = Robolectric.buildActivity(AddAgentActivity::class.java).setup().get()
        click(add.binding.text6)
        val page = Robolectric.buildActivity(CompanyActivity::class.java, shadowOf(add).nextStartedActivity).setup()
        val screen = page.get()
        // The filter's pick starts a refresh, which the layout takes only once the first one has ended.
        waitUntil("the companies", { screen.shownTexts() }) { "佳家房产" in screen.shownTexts() && "安居地产" in screen.shownTexts() &&
            screen.binding.headerInclude.smartRefreshLayout.state == RefreshState.None }

        // The contract filter's choices are the search setting ContractStatus.
        click(screen.binding.subtitleText)
        val contract = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil("the contract choices", { "${contract.javaClass} ${texts(contract)} ${contract.width}x${contract.height}" }) { contract.findText("未签约") != null && contract.findText("已签约") != null }
        (contract.findText("未签约")!!.parent as View).performClick()
        waitUntil("the unsigned companies", { screen.shownTexts() }) { "安居地产" in screen.shownTexts() && "佳家房产" !in screen.shownTexts() }
        assertEquals("未签约", screen.binding.subtitleText.text.toString())

        click(screen.binding.titleText)
        val dockers = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil("the docker managers") { dockers.findText("张伟") != null }
        (dockers.findText("张伟")!!.parent as View).performClick()
        waitUntil("the manager's dockers") { dockers.findText("陈静") != null }
        // The chosen manager carries the tick; 不限 does not.
        fun tick(name: String) = (dockers.findText(name)!!.parent as View).findViewById<ImageView>(ViewIds.imgSelect)
        assertTrue(tick("张伟").isShown && tick("张伟").drawable != null && !tick("不限").isShown)
        // The drop-down and the list end with the screen: what they still queue would run while the next test sets up, before its app exists.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        page.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
