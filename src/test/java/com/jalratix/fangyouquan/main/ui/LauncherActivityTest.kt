/*
 * Covers LauncherActivity's first screens under Robolectric: the privacy dialog filled with the
 * server's text, agreeing to it, refusing it, and where later starts route. Each test sets the
 * isAgree pref itself, because prefs outlive a single test in the JVM. The routing test builds the
 * launcher several times and reads the one activity each start launches.
 */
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
import android.content.Intent
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import org.junit.Assert.assertFalse
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun firstStartShowsTheServersPrivacyTextAndAgreeingIsRecorded() {
        // Reading the property starts the shared server and points fyq.baseUrl at it before the
        // launcher asks for the privacy text.
        TestBackend.server
        run {
            val app = RuntimeEnvironment.getApplication()
            putPref(app, "isAgree", false)
            Robolectric.buildActivity(LauncherActivity::class.java).setup()
            var dialog: PrivacyDialog? = null
            // Up to 50 rounds of a 100 ms sleep followed by a looper drain, about 5 s; continue
            // skips any round where the latest dialog is missing or of another type.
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
            // The box is ticked before labelText is clicked; the click then records isAgree as
            // true, which is checked next.
            dialog.findViewById<TextView>(ViewIds.labelText)!!.performClick()
            assertTrue(getPref(app, "isAgree", false))
        }
    }

    /**
     * Returns null if no PrivacyDialog showed within waitUntil's rounds.
     */
    private fun privacyDialog(): PrivacyDialog? {
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyDialog }
        return ShadowDialog.getLatestDialog() as? PrivacyDialog
    }

    @Test
    fun refusingThePrivacyAgreementClosesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        startBackend(cityChosen = true)
        // startBackend agrees to the privacy terms when isAgree is false, so the pref is reset
        // afterwards to make this launcher show the dialog again.
        putPref(app, "isAgree", false)
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = privacyDialog()!!
        // The app ends its process (exitProcess): caught here as the exit it asks for.
        var exitStatus: Int? = null
        // Every permission check is allowed, but checkExit records the status and throws, so the
        // exit call cannot end the JVM running the tests.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) {}
            override fun checkPermission(perm: Permission?, context: Any?) {}
            override fun checkExit(status: Int) { exitStatus = status; throw SecurityException("exit") }
        })
        try {
            // The SecurityException thrown from checkExit ends this click and is swallowed by the
            // empty catch.
            dialog.findViewById<TextView>(ViewIds.valueText)!!.performClick()
        } catch (e: SecurityException) {
        } finally {
            // Restored in finally, so later tests in the JVM run without this manager.
            System.setSecurityManager(null)
        }
        // A refusal must exit with status 0, finish the launcher, leave isAgree false and start no
        // next screen.
        assertEquals(0, exitStatus)
        assertTrue(activity.isFinishing)
        assertFalse(getPref(app, "isAgree", false))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anAgreedStartGoesToTheCityListThenLoginThenHome() {
        val app = RuntimeEnvironment.getApplication()
        // Builds a fresh launcher with the given intent, requires it to finish at once, and
        // returns the activity it started.
        fun next(intent: Intent = Intent()): Intent {
            val activity = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
            assertTrue(activity.isFinishing)
            return shadowOf(activity).nextStartedActivity
        }
        startBackend(cityChosen = false)
        assertEquals(CityListActivity::class.java.name, next().component!!.className)
        // A city is now set, but startBackend cleared TOKEN, so the launcher goes to login.
        startBackend(cityChosen = true)
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        // signedIn stores a token, so this start goes home and passes the push extra on under the
        // action NOTIFICATION.
        signedIn()
        val push = """{"AuditType":"DaiBan","DetailUrl":"https://h5.example/todo/1"}"""
        val home = next(Intent().putExtra("CUSTOM_PUSH_EXTRA", push))
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("NOTIFICATION", home.action)
        assertEquals(push, home.getStringExtra("CUSTOM_PUSH_EXTRA"))
    }
}
