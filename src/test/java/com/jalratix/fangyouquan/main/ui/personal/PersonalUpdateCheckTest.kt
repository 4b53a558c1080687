/*
 * Checks the 检查更新 row of the personal tab against the test backend's published version record. The
 * test swaps server.data["appVersion"] twice, first to a record with UpdateCode 0 and no file,
 * then to one with UpdateCode 99 and a file path. After each swap it taps the row and waits: first
 * for the 已是最新版本 toast, then for the upgrade dialog showing the record's UpdateCon. The original
 * record is put back in a finally block, whether the test passes or fails.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.update.UpgradeNormalFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalUpdateCheckTest {
    @Test
    fun checkingForAnUpdateOffersTheServersNewerVersionOrSaysThereIsNone() {
        val server = signedInServer()
        // Read before any change so the finally block can restore exactly this value.
        val published = server.data["appVersion"]
        val (activity, page) = openPersonalTab()
        // The settings rows lie below the header: scroll them into view.
        val list = page.findView<RecyclerView>()!!
        list.scrollToPosition(2)
        // Scrolling only asks the list to move, so the rows are awaited on the looper before they
        // are tapped.
        waitUntil("the settings rows") { page.findText("检查更新") != null }
        try {
            // A record with UpdateCode 0 and an empty file path must be answered with the toast
            // awaited below.
            server.data["appVersion"] = linkedMapOf("UpdateCode" to 0, "UpdateCon" to "", "UpdateFilePath" to "", "IsForce" to 0)
            click(page.findText("检查更新")!!)
            waitUntil("the answer") { ShadowToast.getTextOfLatestToast() == "已是最新版本" }

            // UpdateCode 99, with a file under the server's own url and IsForce 0, must lead to
            // the non-forced upgrade fragment.
            server.data["appVersion"] = linkedMapOf("UpdateCode" to 99, "UpdateCon" to "修复了若干问题",
                "UpdateFilePath" to server.url + "files/fyq-99.apk", "IsForce" to 0)
            click(page.findText("检查更新")!!)
            // The fragment can exist before its dialog, so the wait checks both the fragment's
            // presence and dialog?.isShowing.
            waitUntil("the upgrade dialog") {
                (activity.supportFragmentManager.findFragmentByTag("UpdateNormalFragment") as? UpgradeNormalFragment)?.dialog?.isShowing == true
            }
            val dialog = (activity.supportFragmentManager.findFragmentByTag("UpdateNormalFragment") as UpgradeNormalFragment).dialog!!
            // The text view is looked up by the resource name "content" at run time, and it must
            // hold the record's UpdateCon.
            assertEquals("修复了若干问题", dialog.findViewById<TextView>(activity.resources.getIdentifier("content", "id", activity.packageName)).text.toString())
        } finally {
            server.data["appVersion"] = published
        }
    }

}
