package com.jalratix.fangyouquan.main.ui.coupon

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.res.ViewIds
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CertificationAuditTest {
    private val server = TestBackend.server
    private lateinit var agent: backend.Json
    private lateinit var screen: CertificationAuditActivity

    /** Our own agent sends 实名认证 with both sides of the ID (the stand-in can't read them: typed in); the reviewer's audit screen open on its row. */
    private fun openOn(empId: String, name: String): View {
        agent = signInOwnAgent(empId, name)
        val mobile = agent["Mobile"] as String
        val form = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        listOf(form.binding.imageIdCardA, form.binding.imageIdCardB).forEachIndexed { i, side ->
            PictureSelectionConfig.listener = null
            // The picker takes a tap 800 ms after its last one: the user taps again till it opens.
            waitUntil("the picker") { PictureSelectionConfig.listener != null || false.also { side.performClick() } }
            val photo = File(form.cacheDir, "id-$empId-$i.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path }))
            waitUntil("the picture uploaded") { (agent["OtherImages"] as? List<*>)?.size == i + 1 }
        }
        waitUntil("the ID not read") { ShadowToast.getTextOfLatestToast() == "身份证图片无法识别" }
        form.binding.etName.setText(name)
        form.binding.etIdCard.setText("440301199001011234")
        Thread.sleep(600) // the button takes one tap in 500 ms
        form.binding.btnCommit.performClick()
        waitUntil("the certification sent") { form.isFinishing }

        startSignedInServer()
        screen = Robolectric.buildActivity(CertificationAuditActivity::class.java).setup().get()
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

    private fun status(empId: String) = (server.list("realNameAudits").single { it["EmpId"] == empId }["AuditStatus"] as Number).toInt()

    @Test
    fun aWaitingCertificationShowsItsIdPicturesAndIsPassed() {
        val row = openOn("7701", "郑一鸣")
        // The front picture opens the viewer on both pictures the agent uploaded, front first.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        row.findViewById<View>(ViewIds.img_card_front).performClick()
        @Suppress("UNCHECKED_CAST")
        val shown = (shadowOf(screen).nextStartedActivity.extras!!.get("MEDIA_EXTRAS") as List<TypeMedia>).map { it.imgUrl }
        assertTrue(shown.toString(), shown.all { it!!.startsWith("${server.url}files/") })
        val pictures = agent["OtherImages"] as List<Map<*, *>>
        assertEquals(listOf(10, 11).map { type -> pictures.single { (it["ImageType"] as Number).toInt() == type }["FilePath"] }, shown)
        row.findViewById<View>(ViewIds.btn_pass).performClick()
        waitUntil("the audit answer") { ShadowToast.getTextOfLatestToast() == "已审核" }
        assertEquals(1, status("7701"))
    }

    @Test
    fun aRejectionNeedsAReason() {
        openOn("7702", "孙小美").findViewById<View>(ViewIds.btn_reject).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(ViewIds.btn_confirm)!!.performClick()
        assertEquals("请填写驳回原因!", ShadowToast.getTextOfLatestToast())
        assertEquals(2, status("7702"))
    }
}
