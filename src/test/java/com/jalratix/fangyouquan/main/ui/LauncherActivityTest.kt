package com.jalratix.fangyouquan.main.ui

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import app.home.ui.PrivacyDialog
import app.prefs.getPref
import app.prefs.putPref
import app.res.ViewIds
import backend.TestBackend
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
class LauncherActivityTest {
    @Test
    fun firstStartShowsTheServersPrivacyTextAndAgreeingIsRecorded() {
        TestBackend.server
        run {
            val app = RuntimeEnvironment.getApplication()
            putPref(app, "isAgree", false)
            Robolectric.buildActivity(LauncherActivity::class.java).setup()
            var dialog: PrivacyDialog? = null
            for (i in 0 until 50) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                dialog = ShadowDialog.getLatestDialog() as? PrivacyDialog ?: continue
                break
            }
            // The seed's privacy "Content" (stubs/backend/seed.json), as the server sent it.
            assertEquals(
                "欢迎使用本应用。我们依据《隐私协议》及《用户服务协议》处理您的个人信息，请您在使用前仔细阅读。",
                dialog!!.findViewById<TextView>(ViewIds.hintText)!!.text.toString()
            )
            dialog.findViewById<CheckBox>(ViewIds.selectBox)!!.isChecked = true
            dialog.findViewById<TextView>(ViewIds.labelText)!!.performClick()
            assertTrue(getPref(app, "isAgree", false))
        }
    }
}
