package com.jalratix.fangyouquan.main.ui.scan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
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

@RunWith(RobolectricTestRunner::class)
class ScanResultActivityTest {

    /** A picture of a QR code holding [text], as the album would hand it to the scanner. */
    private fun qrPicture(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("qrcode", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun theAgentMarksAScannedReportInvalid() {
        val server = signIn()
        val report = LinkedHashMap(server.list("reports").first { it["ReferralId"] == "R20001" })
        report["ReferralId"] = "R-scan-70"
        report["CustName"] = "黄先生"
        report["ReportStatusContentList"] = ArrayList<Any?>()
        server.list("reports").add(report)

        val intent = Intent(RuntimeEnvironment.getApplication(), ScanResultActivity::class.java).putExtra("SCAN_CODE", "R-scan-70")
        val activity = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
        val list = activity.binding.listContent.recyclerView
        assertTrue(waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 3000); texts(list).any { it.contains("黄先生") } })
        click(list.getChildAt(0).findViewById(R.id.tv_invalidType))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("是否判为无效报备？"))
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(waitUntil { report["FYQStatus"] == 70 })
        assertTrue(waitUntil { activity.isFinishing })
    }
}
