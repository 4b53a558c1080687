package com.jalratix.fangyouquan.main.ui.coupon

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.prefs.putPref
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    private val server = TestBackend.server

    @Test
    fun theReadIdIsSubmittedAndTheRealNameReplacesTheRegisteredOne() {
        val emp = signInOwnAgent("4903", "李雷")
        // Both sides of the ID were uploaded before; the stand-in reads the card from the front.
        val front = "${server.url}files/id-4903-front.jpg"
        val back = "${server.url}files/id-4903-back.jpg"
        server.list("idCards").add(linkedMapOf("FaceImageUrl" to front, "Name" to "李磊", "IDNumber" to "440301199001014903"))
        val app = RuntimeEnvironment.getApplication()
        putPref(app, "Certification_STATE", 0)
        putPref(app, "LOGIN_INFO", """{"EmpId":"4903","EmpName":"李雷","OtherImages":[
            {"FilePath":"$front","ImageType":10},{"FilePath":"$back","ImageType":11}]}""")

        val screen = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        waitUntil("the ID to be read") { screen.binding.etIdCard.text.toString() == "440301199001014903" }
        assertEquals("李磊", screen.binding.etName.text.toString())

        Thread.sleep(600)
        screen.binding.btnCommit.performClick()
        // The registered name differs from the ID's: the user agrees to take the real one.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the certification to be sent") { screen.isFinishing }
        assertEquals(FinishAuditActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals("李磊", emp["EmpName"])
        assertEquals(2, emp["RealNameStatus"])
    }
}
