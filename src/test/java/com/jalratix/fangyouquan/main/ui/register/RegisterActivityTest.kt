package com.jalratix.fangyouquan.main.ui.register

import backend.smsCode
import com.jalratix.fangyouquan.main.data.response.CheckRegisterMobileData
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @Test
    fun aNewMobileWithItsSmsCodeGoesOnToTheRegistrationForm() {
        val server = startBackend(cityChosen = true)
        run {
            val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            val form = activity.binding
            form.phoneLayout.editText!!.setText("13700000009")
            click(form.codeButton)
            assertTrue(waitUntil { server.smsCode("13700000009") != null })
            form.passwordLayout.editText!!.setText(server.smsCode("13700000009"))
            form.agreeCheckBox.isChecked = true
            click(form.submitButton)
            assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(RegisterInfoActivity::class.java.name, next.component!!.className)
            assertEquals("13700000009", next.getStringExtra("MOBILE"))
            assertEquals(2, next.getParcelableExtra<CheckRegisterMobileData>("REGISTER_INFO")!!.userType)
        }
    }
}
