/*
 * Tests the quick-register SMS step. passSmsCheck types a mobile into RegisterActivity, asks for a
 * code and enters the code the backend recorded for that mobile. It then ticks the agreement,
 * submits and returns the Intent the activity started. The test checks that this Intent opens
 * RegisterInfoActivity and carries the mobile as MOBILE. It also carries a CheckRegisterMobileData
 * as REGISTER_INFO.
 */
package com.jalratix.fangyouquan.main.ui.register

import android.content.Intent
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

/** 快速注册: [mobile], 获取验证码, the code the server sent, 下一步; the screen the program starts next. */
internal fun passSmsCheck(server: backend.BackendServer, mobile: String): Intent {
    val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
    val form = activity.binding
    form.phoneLayout.editText!!.setText(mobile)
    click(form.codeButton)
    // waitUntil returns false on timeout, and assertTrue turns that into a test failure.
    assertTrue(waitUntil { server.smsCode(mobile) != null })
    form.passwordLayout.editText!!.setText(server.smsCode(mobile))
    form.agreeCheckBox.isChecked = true
    click(form.submitButton)
    // peekNextStartedActivity leaves the Intent in place, and nextStartedActivity below takes it.
    assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
    return shadowOf(activity).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @Test
    fun aNewMobileWithItsSmsCodeGoesOnToTheRegistrationForm() {
        val server = startBackend(cityChosen = true)
        fun check(mobile: String): CheckRegisterMobileData {
            val next = passSmsCheck(server, mobile)
            assertEquals(RegisterInfoActivity::class.java.name, next.component!!.className)
            assertEquals(mobile, next.getStringExtra("MOBILE"))
            return next.getParcelableExtra("REGISTER_INFO")!!
        }
        // A mobile the server does not know gives type 2 with an empty name. A seeded broker's
        // mobile gives type 1 with that broker's name.
        assertEquals(CheckRegisterMobileData(2, ""), check("13700000009"))
        // A broker the server knows (seed brokers: 林雪, an internal one) registers as such, under that name.
        assertEquals(CheckRegisterMobileData(1, "林雪"), check("13900003102"))
    }
}
