/*
 * Resets a password through ResetPwdActivity. The test asks for an SMS code and reads the code the
 * test backend stored for that number. It enters the code with the new password twice and then
 * checks that the screen closes with a toast. Finally it checks that the server's user record
 * holds the new password.
 */
package com.jalratix.fangyouquan.main.ui

import backend.smsCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResetPwdActivityTest {
    @Test
    fun theSmsCodeResetsThePassword() {
        val server = startBackend(cityChosen = true)
        run {
            val controller = Robolectric.buildActivity(ResetPwdActivity::class.java).setup()
            val form = controller.get().binding
            form.nameLayout.editText!!.setText("13900000002")
            click(form.confirmButton)
            // The code request runs in the background, so the test polls the server until a code
            // exists for the number.
            assertTrue(waitUntil { server.smsCode("13900000002") != null })
            form.emailLayout.editText!!.setText(server.smsCode("13900000002"))
            form.phoneLayout.editText!!.setText("newpass88")
            form.codeLayout.editText!!.setText("newpass88")
            click(form.actionButton)
            // Finishing the screen is the sign that the reset was accepted; the toast and the
            // stored password are checked only after it.
            assertTrue(waitUntil { controller.get().isFinishing })
            assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast())
            val user = server.list("users").first { (it["Employee"] as Map<*, *>)["Mobile"] == "13900000002" }
            assertEquals("newpass88", user["Password"])
            (user as MutableMap<String, Any?>)["Password"] = "store8888" // other tests sign in as this user
        }
    }
}
