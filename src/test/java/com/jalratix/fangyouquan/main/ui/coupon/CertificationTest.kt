/*
 * Robolectric tests of the real-name certification form against the shared TestBackend. One test
 * logs in, opens the form from the coupon screen and checks its empty layout. The other seeds a
 * user whose two ID pictures are already uploaded, plus an idCards record keyed by the front
 * picture's address, then lets the form fill itself in and submits it. The seeding order matters:
 * the users row must exist before signInOwnAgent, and the idCards entry must be in place before
 * the form starts reading the card.
 */
package com.jalratix.fangyouquan.main.ui.coupon

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun theFormOpensFromMyCouponReadyToBeFilledIn() {
        // 李娜 is not certified yet: 实名认证 on her coupons opens the form.
        startBackend(cityChosen = true)
        logIn("13900000002", "store8888")
        val coupons = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        click(coupons.binding.certification)
        val form = Robolectric.buildActivity(CertificationActivity::class.java, shadowOf(coupons).nextStartedActivity).setup().get()
        // Idling the main looper runs queued layout and posted work, so the picture views have
        // sizes and drawables before their widths and heights are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("完成身份认证", form.supportActionBar?.title)
        form.binding.run {
            assertTrue(listOf(imageIdCardA, imageIdCardB).all { it.drawable != null && it.width > 0 && it.height > 0 })
            assertEquals(listOf("请输入真实姓名", "请输入身份证号", "提交"), listOf(etName.hint, etIdCard.hint, btnCommit.text).map { "$it" })
        }
        assertTrue(form.shownTexts().containsAll(listOf("身份证人像面", "身份证国徽面")))
    }

    @Test
    fun theReadIdIsSubmittedAndTheRealNameReplacesTheRegisteredOne() {
        // Both sides of the ID were uploaded before (the stand-in keeps them with 李雷, not certified yet); it reads the card from the front.
        val front = "${server.url}files/id-4903-front.jpg"
        val back = "${server.url}files/id-4903-back.jpg"
        // RealNameStatus 0 marks the user as not certified; ImageType 10 and 11 carry the front
        // and back addresses, the same codes the audit test's picture lookup uses for the two
        // sides.
        server.list("users").add(linkedMapOf("Employee" to linkedMapOf<String, Any?>("EmpId" to "4923", "EmpName" to "李雷", "RealNameStatus" to 0,
            "OtherImages" to listOf(mapOf("FilePath" to front, "ImageType" to 10), mapOf("FilePath" to back, "ImageType" to 11)))))
        val emp = signInOwnAgent("4923", "李雷")
        // FaceImageUrl equals the front address seeded above, which is how the form's read of the
        // card finds the name 李磊 and this ID number.
        server.list("idCards").add(linkedMapOf("FaceImageUrl" to front, "Name" to "李磊", "IDNumber" to "440301199001014903"))

        val screen = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        waitUntil("the ID to be read") { screen.binding.etIdCard.text.toString() == "440301199001014903" }
        assertEquals("李磊", screen.binding.etName.text.toString())

        // The sleep outlasts the button's 500 ms tap window, so the click below is not dropped.
        Thread.sleep(600)
        screen.binding.btnCommit.performClick()
        // The registered name differs from the ID's: the user agrees to take the real one.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the certification to be sent") { screen.isFinishing }
        assertEquals(FinishAuditActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // These assertions read emp after submitting, so they rely on it reflecting the employee
        // the backend stores: the ID's name replaces 李雷, and RealNameStatus becomes 2.
        assertEquals("李磊", emp["EmpName"])
        assertEquals(2, emp["RealNameStatus"])
    }
}
