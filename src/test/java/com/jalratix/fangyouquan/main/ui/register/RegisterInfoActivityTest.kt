package com.jalratix.fangyouquan.main.ui.register

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import app.onboarding.PersonalInfoViewHolder
import app.prefs.getPref
import com.jalratix.fangyouquan.main.data.response.CheckRegisterMobileData
import com.jalratix.fangyouquan.main.ui.LoginActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.startBackend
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

@RunWith(RobolectricTestRunner::class)
class RegisterInfoActivityTest {
    @Test
    fun aCheckedNewAgentSetsAPasswordAndIsRegisteredAndSignedIn() {
        val server = startBackend(cityChosen = true)
        // The mobile has passed the SMS check (RegisterActivityTest), as the server records it.
        @Suppress("UNCHECKED_CAST")
        (server.data.getOrPut("registering") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)["13700000021"] = "+86"
        val intent = Intent().putExtra("MOBILE", "13700000021").putExtra("AREA_CODE", "+86")
            .putExtra("REGISTER_INFO", CheckRegisterMobileData(2, "刘洋"))
        val activity = Robolectric.buildActivity(RegisterInfoActivity::class.java, intent).setup().get()
        val list = activity.binding.listView
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        val form = (list.findViewHolderForAdapterPosition(0) as PersonalInfoViewHolder).getBinding()
        assertEquals("刘洋", form.labelOne.text.toString())
        form.inputOne.editText!!.setText("reg123")
        form.inputTwo.editText!!.setText("reg123")
        click(form.button)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("注册成功，请登录", shadowOf(alert).message.toString())
        val user = server.list("users").single { (it["Employee"] as Map<*, *>)["Mobile"] == "13700000021" }
        assertEquals("reg123", user["Password"])
        assertEquals("刘洋", (user["Employee"] as Map<*, *>)["EmpName"])
        assertTrue(getPref(RuntimeEnvironment.getApplication(), "TOKEN", "").isNotEmpty())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
