/*
 * Opens JumpActivity signed in, with only an ACTIVITY_TITLE extra, and checks that the title alone
 * picks the destination. The nav host must end on CancellationFragment at the accountCancellation
 * destination, and the title text must appear in the window.
 */
package com.jalratix.fangyouquan.main.ui

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.personal.CancellationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JumpActivityTest {
    @Test
    fun aTitledLinkOpensItsPageUnderThatTitle() {
        signedIn()
        val intent = Intent().putExtra("ACTIVITY_TITLE", "账号注销")
        val activity = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment
        // Waited for rather than read right after setup(), since the navigation may settle only
        // once the looper runs.
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is CancellationFragment })
        assertEquals(ViewIds.accountCancellation, host.navController.currentDestination!!.id)
        assertTrue(activity.window.decorView.findText("账号注销") != null)
    }
}
