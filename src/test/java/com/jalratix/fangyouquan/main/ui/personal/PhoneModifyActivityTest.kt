/*
 * Drives PhoneModifyActivity against the test backend. The test types a new number and asks for a
 * code, then reads the code the server recorded for that number with smsCode. It enters that code
 * and commits, then checks the success toast and that the user's Employee.Mobile now holds the new
 * number.
 */
package com.jalratix.fangyouquan.main.ui.personal

import backend.Json
import backend.TestBackend
import backend.smsCode
import com.jalratix.fangyouquan.main.ui.click
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneModifyActivityTest {
    @Test
    fun theCodeSentToTheNewNumberChangesTheAccountsPhone() {
        // An agent of this test's own: 李娜's phone stays as other tests read it.
        val server = signedInServer(TestBackend.server.user("1449", "郑阳"))
        val form = Robolectric.buildActivity(PhoneModifyActivity::class.java).setup().get().binding
        form.phoneInputLayout.editText!!.setText("13800001499")
        click(form.btnGetCode)
        // The code is sent from another thread, and smsCode stays null until the server has
        // recorded one for this number.
        waitUntil("the code") { server.smsCode("13800001499") != null }

        form.codeInputLayout.editText!!.setText(server.smsCode("13800001499"))
        click(form.btnCommit)
        waitUntil("the change") { ShadowToast.getTextOfLatestToast() == "手机号码修改成功,请使用新手机号重新登录" }
        // user() finds the existing 1449 record here rather than making a copy, so this reads the
        // record the screen changed.
        assertEquals("13800001499", (server.user("1449", "郑阳")["Employee"] as Json)["Mobile"])
    }
}
