package com.jalratix.fangyouquan.main.ui.personal

import androidx.appcompat.widget.SwitchCompat
import backend.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushSetActivityTest {
    @Test
    fun theSwitchShowsTheServersSettingAndTurningItOffIsSaved() {
        val server = signedInServer()
        val activity = Robolectric.buildActivity(PushSetActivity::class.java).setup().get()
        val push = activity.findViewById<SwitchCompat>(activity.resources.getIdentifier("secondSwitch", "id", activity.packageName))
        assertEquals("接收消息推送", push.text.toString())
        // The user's push setting (type 1) is on until changed, and the switch follows it.
        waitUntil("the setting") { push.isChecked && ShadowToast.getTextOfLatestToast() == "已开启推送" }

        push.performClick()
        waitUntil("the update") { ShadowToast.getTextOfLatestToast() == "已关闭推送" }
        val setting = (server.me()["Setting"] as Map<*, *>)["1"] as Map<*, *>
        assertEquals(false, setting["IsOpen"])
        assertTrue(!push.isChecked)
    }

    @Test
    fun noLoadingDialogStaysAfterAnUpdate() {
        // A user of its own (1463), whose push setting no other test has turned off.
        signedInServer(TestBackend.server.user("1463", "吴静"))
        val activity = Robolectric.buildActivity(PushSetActivity::class.java).setup().get()
        val push = activity.findViewById<SwitchCompat>(activity.resources.getIdentifier("secondSwitch", "id", activity.packageName))
        waitUntil("the setting") { push.isChecked && ShadowToast.getTextOfLatestToast() == "已开启推送" }

        push.performClick()
        waitUntil("the update") { ShadowToast.getTextOfLatestToast() == "已关闭推送" }
        // The server has answered: the loading dialog shown for the update is gone.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
