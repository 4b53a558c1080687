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
        waitUntil("the setting") { push.isChecked }

        push.performClick()
        waitUntil("the update") { ShadowToast.getTextOfLatestToast() == "已关闭推送" }
        val setting = (server.me()["Setting"] as Map<*, *>)["1"] as Map<*, *>
        assertEquals(false, setting["IsOpen"])
        assertTrue(!push.isChecked)
    }

    /** The screen opened by a user of its own ([empId]), whose push setting no other test has turned off, once the
     *  switch shows it on. */
    private fun openedByOwnUser(empId: String, name: String): SwitchCompat {
        signedInServer(TestBackend.server.user(empId, name))
        val activity = Robolectric.buildActivity(PushSetActivity::class.java).setup().get()
        val push = activity.findViewById<SwitchCompat>(activity.resources.getIdentifier("secondSwitch", "id", activity.packageName))
        waitUntil("the setting") { push.isChecked }
        return push
    }

    @Test
    fun noLoadingDialogStaysAfterAnUpdate() {
        val push = openedByOwnUser("1463", "吴静")

        push.performClick()
        waitUntil("the update") { ShadowToast.getTextOfLatestToast() == "已关闭推送" }
        // The server has answered: the loading dialog shown for the update is gone.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun openingTheScreenSendsNoUpdate() {
        openedByOwnUser("1464", "郑强")
        // Showing the stored setting changes nothing on the server: no update is sent, so no answer is shown.
        assertFalse(com.jalratix.fangyouquan.main.ui.waitUntil(20) { ShadowToast.showedToast("已开启推送") })
    }
}
