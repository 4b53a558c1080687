/*
 * share() builds a row for the backend's estateShares list; its type and DeleteStatus vary, and
 * its SHId and ShareCode are derived from the type. The first test shows that a share of an estate
 * taken off sale only opens a dialog saying so. The second test shows that a tap before the home
 * has stored the web config gives a toast. After startHome, the same tap opens WebViewActivity
 * with a link built from the share's code and rule.
 */
package com.jalratix.fangyouquan.ui.activity.information

import androidx.appcompat.app.AlertDialog
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.report.signInAs
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.room.AppDataBase
import com.jalratix.fangyouquan.ui.WebViewActivity
import com.jalratix.fangyouquan.ui.activity.estate.startHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs: the agent sees the shares they made and opens one's page; a share of an estate taken off sale only tells so. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyShareActivityTest {
    /**
     * Type 3, for example, gives SHId 9003 and ShareCode "OB3", so the shares in one test must
     * each have a different type.
     */
    private fun share(emp: String, title: String, type: Int, deleted: Int) = linkedMapOf<String, Any?>("SHId" to 9000 + type, "ShareEmpId" to emp,
        "ShareType" to type, "ShareTitle" to title, "Title" to title, "RuleId" to 101L, "ShareCode" to "OB$type",
        "BrowseCnt" to 5, "CustCnt" to 2, "DeleteStatus" to deleted, "ShareDate" to 0L)

    @Test
    fun listsMySharesAndOffSaleShareTellsSo() {
        // Each test signs in as an agent of its own, so no other test's shares mix in (nor do these reach another's list).
        val emp = "share-emp"
        val server = signInAs(emp)
        // DeleteStatus 1 is the share on sale and 0 is the one off sale, as their titles say.
        server.list("estateShares") += share(emp, "老版分享-在售", 3, 1)
        server.list("estateShares") += share(emp, "老版分享-已下架", 2, 0)

        val activity = Robolectric.buildActivity(MyShareActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("老版分享-已下架") != null && root.findText("老版分享-在售") != null })

        // The click goes to the title's grandparent, the row itself.
        click(root.findText("老版分享-已下架")!!.parent.parent as android.view.View)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.off_project), (dialog.findViewById<android.widget.TextView>(android.R.id.message))!!.text.toString())
    }

    @Test
    fun aShareOpensItsPageOnceTheHomeHasFetchedTheLinkTemplates() {
        val server = signInAs("share-open-emp")
        server.list("estateShares") += share("share-open-emp", "老版分享-打开", 3, 1)
        // With the web config cleared, the link templates are absent, as on a fresh install.
        AppDataBase.getInstance().webConfigDao().clear() // a fresh install: the home has not started yet
        val activity = Robolectric.buildActivity(MyShareActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("老版分享-打开") != null })
        click(root.findText("老版分享-打开")!!.parent.parent as android.view.View)
        // Without the templates the tap gives this toast instead of a page.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "该分享不存在" })

        // Clears the config again and waits until the home has stored it anew.
        startHome()
        click(root.findText("老版分享-打开")!!.parent.parent as android.view.View)
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The code OB3 comes from share type 3, and rule 101 comes from the row's RuleId.
        assertEquals("${server.url}share/store_details?code=OB3&rule=101", page.getStringExtra("WEB_URL"))
    }
}
