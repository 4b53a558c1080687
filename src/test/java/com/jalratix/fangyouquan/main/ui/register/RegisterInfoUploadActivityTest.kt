package com.jalratix.fangyouquan.main.ui.register

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalratix.fangyouquan.main.ui.LoginActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RegisterInfoUploadActivityTest {
    @Test
    fun anIdCardPhotoIsUploadedForTheEmployee() {
        val server = startBackend(cityChosen = true)
        // This test's own new employee (a copy of the seed's first, no pictures yet).
        val employee = LinkedHashMap<String, Any?>(server.list("users").first()["Employee"] as Map<String, Any?>)
        employee["EmpId"] = "reg-upload-1"
        employee["OtherImages"] = ArrayList<Any?>()
        server.list("users").add(linkedMapOf<String, Any?>("Password" to "x", "Employee" to employee))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent().putExtra("EMP_ID", "reg-upload-1")
        val activity = Robolectric.buildActivity(RegisterInfoUploadActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("点击上传身份证照片(正面)") != null })
        click(root.findText("点击上传身份证照片(正面)")!!.parent as View)
        // The picture picker opens; the user picks one photo.
        assertTrue(waitUntil { PictureSelectionConfig.listener != null })
        val photo = File(app.cacheDir, "id-front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        PictureSelectionConfig.listener!!.onResult(mutableListOf(LocalMedia().apply { path = photo.absolutePath }))
        // The contact number has come (seed dict), so the last row shows its submit button.
        assertTrue(waitUntil { root.findText("400-800-1234") != null })
        click(root.findText("提交")!!)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("资料已提交，请等待审核后登录", shadowOf(alert).message.toString())
        assertEquals(1, (employee["OtherImages"] as List<*>).size)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
