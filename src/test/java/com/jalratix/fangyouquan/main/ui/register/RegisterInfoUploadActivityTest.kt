/*
 * Covers the ID-card upload that follows registration. The first test registers 许静 through the SMS
 * check and the company form, where her job number E3103 verifies her organisation. Submitting
 * opens RegisterInfoUploadActivity with IS_REGISTER_LOGIN false. After one picked photo and 提交,
 * her server record holds one image and the dialog leads to LoginActivity. The second test opens
 * the upload screen from an EMP_ID for a bare user record and checks that a photo picked for the
 * back alone is stored with ImageType 11. Both tests drive the picker through the static
 * PictureSelectionConfig.listener, calling onResult with a LocalMedia that points at a small file
 * in the cache dir.
 */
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
    fun anInternalBrokerFindsHerStoreByHerJobNumberAndUploadsHerIdCard() {
        val server = startBackend(cityChosen = true)
        // 许静's mobile passes the SMS check: the server knows her as our own broker (UserType 1)
        val register = Robolectric.buildActivity(RegisterInfoActivity::class.java, passSmsCheck(server, "13900003103")).setup().get()
        val list = register.binding.listView
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        // For a broker the server knows as its own, position 0 holds a CompanyInfoViewHolder, not
        // the personal form.
        val form = (list.findViewHolderForAdapterPosition(0) as app.onboarding.CompanyInfoViewHolder).getBinding()
        form.emailLayout.editText!!.setText("reg456")
        form.passwordLayout.editText!!.setText("reg456")
        // her 工号 finds her company
        form.codeLayout.editText!!.setText("E3103")
        // The done action on the code field starts the lookup, and the subtitle then reads 机构已验证.
        form.codeLayout.editText!!.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertTrue(waitUntil { form.subtitleText.text.toString() == "机构已验证" })
        click(form.submitButton)
        // registered as our own broker, she uploads her card next and is not signed in
        assertTrue(waitUntil { shadowOf(register).peekNextStartedActivity() != null })
        val intent = shadowOf(register).nextStartedActivity
        assertEquals(RegisterInfoUploadActivity::class.java.name, intent.component!!.className)
        // The default of true means the check passes only if the extra is present and false.
        assertEquals(false, intent.getBooleanExtra("IS_REGISTER_LOGIN", true))
        val user = server.list("users").single { (it["Employee"] as Map<*, *>)["Mobile"] == "13900003103" }
        // This map is read again after the upload, so the final check sees images the server added
        // to this same record.
        val employee = user["Employee"] as Map<*, *>
        assertEquals(1, (employee["UserType"] as Number).toInt())
        assertEquals(1, (user["NeedUploadCard"] as Number).toInt())
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted before the upload screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(RegisterInfoUploadActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("点击上传身份证照片(正面)") != null })
        // The tap goes to the label's parent view rather than the label itself.
        click(root.findText("点击上传身份证照片(正面)")!!.parent as View)
        // The picture picker opens; the user picks one photo.
        assertTrue(waitUntil { PictureSelectionConfig.listener != null })
        // Four bytes are enough, since the test needs only a path to an existing file.
        val photo = File(app.cacheDir, "id-front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        PictureSelectionConfig.listener!!.onResult(mutableListOf(LocalMedia().apply { path = photo.absolutePath }))
        // The contact number has come (seed dict), so the last row shows its submit button.
        assertTrue(waitUntil { root.findText("400-800-1234") != null })
        click(root.findText("提交")!!)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("资料已提交，请等待审核后登录", shadowOf(alert).message.toString())
        // One picked photo must give exactly one entry in OtherImages.
        assertEquals(1, (employee["OtherImages"] as List<*>).size)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the button, so the started activity is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBackOfTheIdCardPickedAloneIsUploadedAsTheBack() {
        val server = startBackend(cityChosen = true)
        // a broker of the test's own, who still has to upload her card
        val employee: MutableMap<String, Any?> = linkedMapOf("EmpId" to "E3131", "OtherImages" to ArrayList<Any?>())
        server.list("users").add(linkedMapOf("Employee" to employee))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The screen is opened straight from EMP_ID, without the registration Intent.
        val intent = Intent(app, RegisterInfoUploadActivity::class.java).putExtra("EMP_ID", "E3131")
        val activity = Robolectric.buildActivity(RegisterInfoUploadActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("点击上传身份证照片(背面)") != null })
        // Clearing the static listener lets the wait below see only the one set by this tap, not
        // one left by an earlier pick.
        PictureSelectionConfig.listener = null
        // She picks a photo for the back (the second row) only.
        click(root.findText("点击上传身份证照片(背面)")!!.parent as View)
        assertTrue(waitUntil { PictureSelectionConfig.listener != null })
        val photo = File(app.cacheDir, "id-back.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        PictureSelectionConfig.listener!!.onResult(mutableListOf(LocalMedia().apply { path = photo.absolutePath }))
        assertTrue(waitUntil { root.findText("400-800-1234") != null })
        click(root.findText("提交")!!)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // It is kept as the back of the card (FYQ_EMPIC_2, 11), not as its front (10).
        assertEquals(listOf(11), (employee["OtherImages"] as List<*>).map { ((it as Map<*, *>)["ImageType"] as Number).toInt() })
        // Identity comparison removes exactly this test's record from the shared user list.
        server.list("users").removeIf { it["Employee"] === employee }
    }
}
