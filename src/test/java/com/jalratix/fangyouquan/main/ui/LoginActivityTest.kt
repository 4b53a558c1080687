/*
 * Tests LoginActivity against the test backend in four cases. They cover a wrong and then a right
 * password, and field checks that keep the button off. They also cover a WeChat code the server
 * has no binding for, and the device address sent inside the AuthToken header. Every screen built
 * through open() is kept and destroyed after its test. The test that changes FYQ_API_URL restores
 * it in finally.
 */
package com.jalratix.fangyouquan.main.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.getPref
import app.prefs.putPref
import backend.BackendServer
import backend.fail
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /** This class's login screens, destroyed at each test's end: a live one's WeChat receiver would take a later test's WX_CODE. */
    private val screens = ArrayList<ActivityController<LoginActivity>>()

    /**
     * setup() takes the screen through create, start and resume, and the controller is recorded
     * before the activity is returned.
     */
    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screens += it }.get()

    @After
    fun destroyScreens() = screens.forEach { it.destroy() }

    @Test
    fun wrongPasswordShowsTheServersMessageAndTheRightOneOpensHome() {
        val server = startBackend(cityChosen = true)
        run {
            val activity = open()
            val form = activity.binding
            form.nameLayout.editText!!.setText("13800000001")
            form.phoneLayout.editText!!.setText("wrongpass1")
            form.agreeCheckBox.isChecked = true
            // click sleeps 600 ms first, so the app's 500 ms double-click guard lets the tap
            // through.
            click(form.actionButton)
            assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
            assertEquals("手机号或密码错误", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
            // A failed login must leave TOKEN empty, as startBackend left it.
            assertEquals("", getPref(RuntimeEnvironment.getApplication(), "TOKEN", ""))

            form.phoneLayout.editText!!.setText("abc123456")
            // Another 600 ms wait inside click, so the guard counted from the first tap does not
            // swallow this one.
            click(form.actionButton)
            // peek leaves the intent queued, so the next line can still take it.
            assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(getPref(RuntimeEnvironment.getApplication(), "TOKEN", "").isNotEmpty())
            // EMP_ID is 1001, the same EmpId the backend's own test finds for this user.
            assertEquals("1001", getPref(RuntimeEnvironment.getApplication(), "EMP_ID", ""))
        }
    }

    @Test
    fun anEmptyOrShortPasswordKeepsLoginOff() {
        val server = startBackend(cityChosen = true)
        run {
            val form = open().binding
            form.nameLayout.editText!!.setText("13800000001")
            // With an empty password, and then with a 3-character one, the button stays off and
            // the password field shows its error; a 7-digit phone number gets its own error.
            assertFalse(form.actionButton.isEnabled)
            form.phoneLayout.editText!!.setText("abc")
            assertFalse(form.actionButton.isEnabled)
            assertEquals("密码至少6位", form.phoneLayout.error.toString())
            form.nameLayout.editText!!.setText("1380000")
            assertEquals("手机号格式不正确", form.nameLayout.error.toString())
        }
    }

    @Test
    fun weChatLoginEndsWithoutAnAppAndAnUnboundCodeAsksToBind() {
        startBackend(cityChosen = true)
        val activity = open()
        activity.binding.agreeCheckBox.isChecked = true
        // The WeChat icon must be shown and drawn before it is tapped.
        assertTrue(activity.binding.iconView.isShown && activity.binding.iconView.drawable != null)
        click(activity.binding.iconView)
        // The tap must not close the screen.
        assertFalse(activity.isFinishing)
        // Delivers a code on the WX_CODE local broadcast, the channel the screen's receiver
        // listens on; that is why the @After hook destroys every screen.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("WX_CODE").putExtra("WX_CODE", "code-1"))
        // Reads the message of whichever dialog is showing, or null, so the wait works whatever
        // dialog class the app uses.
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue(waitUntil { !message().isNullOrEmpty() })
        assertEquals("您未绑定过微信登录，请登录绑定微信后再使用第三方登录功能！", message())
        assertEquals("", getPref(RuntimeEnvironment.getApplication(), "TOKEN", ""))
    }

    @Test
    fun passwordLoginSendsThePhonesAddressAsAFieldOfItsAuthToken() {
        startBackend(cityChosen = true)
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, LinkProperties().apply { addLinkAddress(LinkAddress("192.168.1.23/24")) })
        // A stand-in of its own at the city's API address, whose login keeps the AuthToken fields it read.
        val own = BackendServer().start()
        var sent: Map<String, String>? = null
        // Keeps the AuthToken fields the server parsed, then answers 400 so that no session
        // starts.
        own.route("POST", "api/User/UserLogin", needsLogin = false) { c -> sent = c.auth; fail(400, "手机号或密码错误") }
        val cityUrl = getPref(app, "FYQ_API_URL", "")
        // Pointing FYQ_API_URL at the new server sends the login there; the old value is put back
        // in finally.
        putPref(app, "FYQ_API_URL", own.url)
        try {
            val form = open().binding
            form.nameLayout.editText!!.setText("13800000001")
            form.phoneLayout.editText!!.setText("abc123456")
            form.agreeCheckBox.isChecked = true
            click(form.actionButton)
            assertTrue(waitUntil { sent != null })
            // Only the value is checked, under any key; on failure the message prints all the
            // fields.
            assertTrue("AuthToken fields: $sent", sent!!.containsValue("192.168.1.23"))
        } finally {
            putPref(app, "FYQ_API_URL", cityUrl)
            own.stop()
        }
    }
}
