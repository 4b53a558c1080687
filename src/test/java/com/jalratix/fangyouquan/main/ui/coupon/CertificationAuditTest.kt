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
import app.media.adapter.TypeMediaAdapter
import com.jalratix.fangyouquan.main.ui.media2.TypeMediaActivity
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
import android.content.Intent
import android.widget.EditText
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.UpdateAgentActivity
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.scan.qrPicture
import com.jalratix.fangyouquan.main.ui.texts
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CertificationAuditTest {
    private val server = TestBackend.server
    private lateinit var agent: backend.Json
    private lateinit var screen: CertificationAuditActivity
    private val photos = ArrayList<File>() // the pictures the agent picked, in order

    private fun picture(type: Int) = (agent["OtherImages"] as? List<Map<*, *>>)?.find { "${it["ImageType"]}" == "$type" }?.get("FilePath")

    /** The signed-in agent sends 实名认证 (the form [opened] by a tap) with new pictures of both sides of the ID (the stand-in can't read them: typed in). */
    private fun send(name: String, opened: Intent? = null) {
        val form = Robolectric.buildActivity(CertificationActivity::class.java, opened).setup().get()
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        listOf(form.binding.imageIdCardA, form.binding.imageIdCardB).forEachIndexed { i, side ->
            PictureSelectionConfig.listener = null
            // The picker takes a tap 800 ms after its last one: the user taps again till it opens.
            waitUntil("the picker") { PictureSelectionConfig.listener != null || false.also { side.performClick() } }
            val old = picture(10 + i)
            photos += File(qrPicture("${agent["EmpId"]} ${photos.size}"))
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photos.last().path }))
            waitUntil("the picture uploaded") { picture(10 + i).let { it != null && it != old } }
        }
        waitUntil("the ID not read") { ShadowToast.getTextOfLatestToast() == "身份证图片无法识别" }
        form.binding.etName.setText(name)
        form.binding.etIdCard.setText("440301199001011234")
        Thread.sleep(600) // the button takes one tap in 500 ms
        form.binding.btnCommit.performClick()
        waitUntil("the certification sent") { form.isFinishing }
    }

    /** The reviewer's audit screen open on the agent's waiting row. */
    private fun review(name: String): View {
        val mobile = agent["Mobile"] as String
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

    /** The pages of the viewer the row's front picture opens, from the page it opens on, each picture fetched from its address. */
    private fun shownPictures(row: View): List<List<Byte>> {
        while (shadowOf(screen).nextStartedActivity != null) Unit
        row.findViewById<View>(ViewIds.img_card_front).performClick()
        val pager = Robolectric.buildActivity(TypeMediaActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get().binding.viewPager
        return (pager.currentItem until pager.adapter!!.itemCount).map { URL((pager.adapter as TypeMediaAdapter).getItem(it)!!.imgUrl).readBytes().toList() }
    }

    /** The agent's 我的钱包 → 实名认证: the progress dialog, once it shows [text]. */
    private fun realNameProgress(text: String): View {
        val wallet = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        fun records() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView?.findText(text) != null }
        waitUntil("the records", { ShadowDialog.getShownDialogs().map { texts(it.window?.decorView) } }) {
            if (ShadowDialog.getShownDialogs().none { it.isShowing }) click(wallet.binding.certification)
            records() != null
        }
        // As the dialog's own window lays it out: it fills the screen and gives the text its whole width.
        return records()!!.window!!.decorView.also {
            assertEquals(it.resources.displayMetrics.widthPixels, it.width)
            it.findText(text)!!.run { assertTrue(width >= paint.measureText(text)) }
        }
    }

    private fun status(empId: String) = (server.list("realNameAudits").last { it["EmpId"] == empId }["AuditStatus"] as Number).toInt()
    private val today get() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** The 认证状态 of the agent's detail (an agent row's tap). */
    private fun authStatus(empId: String): String {
        val detail = Robolectric.buildActivity(UpdateAgentActivity::class.java, Intent(screen, UpdateAgentActivity::class.java)
            .putExtra("EMP_ID", empId)).setup().get()
        waitUntil("the agent's detail") { detail.binding.tvMobile.text.isNotEmpty() }
        return detail.binding.tvAuthStatus.text.toString()
    }

    @Test
    fun aWaitingCertificationShowsItsIdPicturesAndIsPassed() {
        agent = signInOwnAgent("7701", "郑一鸣")
        send("郑一鸣")
        assertTrue(texts(realNameProgress("发起身份认证")).contains(today))
        val row = review("郑一鸣")
        assertEquals(photos.map { it.readBytes().toList() }, shownPictures(row))
        assertEquals("待认证", authStatus("7701"))
        row.findViewById<View>(ViewIds.btn_pass).performClick()
        waitUntil("the audit answer") { ShadowToast.getTextOfLatestToast() == "已审核" }
        assertEquals(1, status("7701"))
        assertEquals("已认证", authStatus("7701"))
    }

    @Test
    fun aRejectionNeedsAReasonAndTheAgentSendsNewPictures() {
        agent = signInOwnAgent("7702", "孙小美")
        send("孙小美")
        review("孙小美").findViewById<View>(ViewIds.btn_reject).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(ViewIds.btn_confirm)!!.performClick()
        assertEquals("请填写驳回原因!", ShadowToast.getTextOfLatestToast())
        assertEquals(2, status("7702"))
        dialog.window!!.decorView.findView<EditText>()!!.setText("照片不清")
        dialog.findViewById<View>(ViewIds.btn_confirm)!!.performClick()
        waitUntil("the rejection") { status("7702") == 3 }

        // 孙小美 reads the rejection and its date in 我的钱包, and sends again with two new pictures: the new row shows those.
        signInOwnAgent("7702", "孙小美")
        val progress = realNameProgress("理由:照片不清")
        assertTrue(texts(progress).containsAll(listOf("已驳回", today)))
        click(progress.findViewById(ViewIds.btCertification))
        send("孙小美", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(photos.drop(2).map { it.readBytes().toList() }, shownPictures(review("孙小美")))
    }
}
