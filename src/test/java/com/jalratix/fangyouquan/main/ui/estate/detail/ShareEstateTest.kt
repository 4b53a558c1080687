package com.jalratix.fangyouquan.main.ui.estate.detail

import android.Manifest
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Sharing an estate: the share is saved and its poster sheet opens; the poster is saved, or it and its link go to WeChat (which is not installed). */
@RunWith(RobolectricTestRunner::class)
class ShareEstateTest {
    /** Opens 翠竹苑, taps share and returns the poster sheet once its QR code has loaded. */
    private fun openSheet(): Dialog {
        EstateBackend.signIn()
        val shares = { TestBackend.server.list("estateShares").count { (it["RuleId"] as? Number)?.toInt() == 105 } }
        val before = shares()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity::class.java).putExtra("rule_id", 105)
        val root = Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup().visible().get().window.decorView
        assertTrue(waitUntil { root.findText("翠竹苑") != null })
        click(root.findViewById(app.res.ViewIds.btn_share))
        // The sheet is the latest dialog once it shows the estate (a loading dialog may come first).
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && texts(d.window!!.decorView).any { "翠竹苑" in it } } == true && shares() == before + 1 })
        val sheet = ShadowDialog.getLatestDialog()
        val qr = sheet.window!!.decorView.findViewById<android.widget.ImageView>(app.res.ViewIds.img_code)
        assertTrue(waitUntil { qr.drawable != null })
        return sheet
    }

    private fun wechatFound(sheet: Dialog) =
        waitUntil { !sheet.isShowing && ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { "sendReq failed" in it.msg } }

    @Test
    fun sharingAnEstateSavesTheShareAndSendsThePosterToWeChat() {
        val sheet = openSheet()
        click(sheet.findViewById(app.res.ViewIds.tv_wxF))
        assertTrue(wechatFound(sheet))
    }

    @Test
    fun thePosterIsSavedToTheGallery() {
        val ctx = RuntimeEnvironment.getApplication()
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // the gallery (MediaStore) takes the saved picture
        shadowOf(ctx.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), ByteArrayOutputStream())
        click(openSheet().findViewById(app.res.ViewIds.tv_poster))
        waitOrFail("the saved poster", 100) { ShadowToast.getTextOfLatestToast() == "保存至相册成功" }
    }

    @Test
    fun theShareLinkGoesToWeChatMoments() {
        val sheet = openSheet()
        val link = sheet.findViewById<android.view.View>(app.res.ViewIds.tv_url)
        assertTrue(link.isShown)
        click(link)
        assertTrue(wechatFound(sheet))
    }
}
