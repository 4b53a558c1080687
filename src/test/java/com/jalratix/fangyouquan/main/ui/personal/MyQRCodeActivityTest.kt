/*
 * Tests the WeChat QR code screen. The first test shows that titleText is visible when the
 * employee has no WeixinPicUrl and gone once one is set and the user signs in again. The second
 * test feeds a picked picture to the selector's listener and points FYQ_API_URL at a separate
 * BackendServer. That server records the upload's body. The test restores the URL and stops the
 * server in a finally block.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.Manifest
import android.view.View
import app.prefs.getPref
import app.prefs.putPref
import backend.BackendServer
import backend.Json
import backend.fail
import com.jalratix.fangyouquan.main.ui.click
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyQRCodeActivityTest {
    @Test
    fun aSavedQrCodeIsShownAndWithoutOneTheHintAsksForIt() {
        val server = signedInServer()
        val none = Robolectric.buildActivity(MyQRCodeActivity::class.java).setup().get().binding
        assertEquals(View.VISIBLE, none.titleText.visibility)

        (server.me()["Employee"] as Json)["WeixinPicUrl"] = server.url + "files/qr-1401.jpg"
        // Signed in again after the change, before the second screen is built.
        signedInServer()
        val saved = Robolectric.buildActivity(MyQRCodeActivity::class.java).setup().get().binding
        assertEquals(View.GONE, saved.titleText.visibility)
    }

    @Test
    fun aPickedQrCodeIsUploadedUnderTheQrCodesName() {
        signedInServer()
        val activity = Robolectric.buildActivity(MyQRCodeActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val picture = File(activity.cacheDir, "qr-1401.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(2000) { it.toByte() }) }
        // Cleared so the wait sees this screen's listener, not one left by an earlier test.
        PictureSelectionConfig.listener = null
        click(activity.binding.iconImage)
        waitUntil("the picker") { PictureSelectionConfig.listener != null }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))

        // A stand-in of its own at the city's API address, keeping the upload it read.
        val own = BackendServer().start()
        var sent: Map<*, *>? = null
        // The route stores the request body and answers with an error, so the upload goes no
        // further after being captured.
        own.route("POST", "api/Upload/UploadWeixinCodeImage", needsLogin = false) { c -> sent = c.body as Map<*, *>; fail(400, "已收到") }
        // Saved so that the finally block can restore the city address for later tests.
        val cityUrl = getPref(activity.application, "FYQ_API_URL", "")
        putPref(activity.application, "FYQ_API_URL", own.url)
        try {
            click(activity.binding.actionButton)
            waitUntil("the upload") { sent != null }
            // The WeChat QR code's name goes with its type (16).
            assertEquals("WXQRCODE" to 16L, sent!!["ImageName"] to sent!!["FileType"])
        } finally {
            putPref(activity.application, "FYQ_API_URL", cityUrl)
            own.stop()
        }
    }
}
