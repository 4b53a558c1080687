/*
 * Exercises the scanner screen under Robolectric. One test hands the scanner view a generated QR
 * picture and expects ScanResultActivity to start with the decoded text as SCAN_CODE. The other
 * refuses the camera permission and checks that the permission-settings dialog comes back after
 * the activity is recreated. qrPicture encodes the text with ZXing into a 300 by 300 bit matrix,
 * paints it pixel by pixel and saves it as a temporary PNG whose path the scanner decodes.
 */
package com.jalratix.fangyouquan.main.ui.scan

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import app.prefs.putPref
import app.res.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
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

/** A picture of a QR code holding [text], as the album would hand it to the scanner. */
fun qrPicture(text: String): String {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
    val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
    // A true cell in the matrix is a dark module; each of the 90,000 pixels is set one by one.
    for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
    val file = File.createTempFile("qrcode", ".png")
    // PNG is lossless and ignores the quality value of 100, so the file holds exactly the encoded
    // matrix.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.path
}

@RunWith(RobolectricTestRunner::class)
class ScanTest {

    @Test
    fun aScannedReferralCodeLandsOnItsResult() {
        signIn()
        // With the camera already granted, the screen does not ask for it and goes straight to
        // scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        activity.binding.scannerView.decodeQRCode(qrPicture("R20001"))
        // Decoding and starting the next screen happen asynchronously, so the test polls with
        // peek, which leaves the intent queued, before taking it.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, next.component!!.className)
        assertEquals("R20001", next.getStringExtra("SCAN_CODE"))
    }

    @Test
    fun theCameraSettingsDialogOutlivesARotation() {
        signIn()
        // A phone never asked for the camera (one store serves every test of the JVM: an earlier refusal is forgotten).
        putPref(RuntimeEnvironment.getApplication(), android.Manifest.permission.CAMERA, "")
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup()
        // The user refuses the camera in the system's request.
        assertTrue(waitUntil { shadowOf(scan.get()).lastRequestedPermission != null })
        val request = shadowOf(scan.get()).lastRequestedPermission
        // No system prompt exists under Robolectric, so the refusal is delivered by hand, with
        // DENIED for each permission the screen asked for.
        scan.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && "权限设置" in texts(it.window!!.decorView) } == true })
        // The phone turns while the dialog asks to go to the settings.
        scan.recreate()
        // The same check after recreate proves the new activity shows the dialog again instead of
        // losing it with the old window.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && "权限设置" in texts(it.window!!.decorView) } == true })
    }

}
