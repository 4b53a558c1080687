package com.jalratix.fangyouquan.ui.activity.information

import androidx.appcompat.app.AlertDialog
import app.prefs.putPref
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs: the agent sees the shares they made; a share of an estate taken off sale only tells so. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyShareActivityTest {
    @Test
    fun listsMySharesAndOffSaleShareTellsSo() {
        val server = startBackend(cityChosen = true)
        val user = server.list("users").first()
        server.sessions["olderB-share"] = user
        val app = RuntimeEnvironment.getApplication()
        putPref(app, "TOKEN", "olderB-share")
        // An employee id of this test's own, so no other test's shares mix in (nor do these reach another's list).
        val emp = "olderB-share-emp"
        putPref(app, "EMP_ID", emp)
        fun share(title: String, type: Int, deleted: Int) = linkedMapOf<String, Any?>("SHId" to 9000 + type, "ShareEmpId" to emp,
            "ShareType" to type, "ShareTitle" to title, "Title" to title, "RuleId" to 101L, "ShareCode" to "OB$type",
            "BrowseCnt" to 5, "CustCnt" to 2, "DeleteStatus" to deleted, "ShareDate" to 0L)
        server.list("estateShares") += share("老版分享-在售", 3, 1)
        server.list("estateShares") += share("老版分享-已下架", 2, 0)

        val activity = Robolectric.buildActivity(MyShareActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("老版分享-已下架") != null && root.findText("老版分享-在售") != null })

        click(root.findText("老版分享-已下架")!!.parent.parent as android.view.View)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.off_project), (dialog.findViewById<android.widget.TextView>(android.R.id.message))!!.text.toString())
    }
}
