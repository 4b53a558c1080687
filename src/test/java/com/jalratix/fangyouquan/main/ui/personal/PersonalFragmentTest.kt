package com.jalratix.fangyouquan.main.ui.personal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.report2.TagSelectDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.Json
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalFragmentTest {
    @Test
    fun theProfileShowsTheEmployeeAndAChosenTagIsSaved() {
        val server = signedInServer()
        server.me()["Tags"] = null
        val (_, page) = openPersonalTab()
        // Name (the tab waited for it), company, store and role.
        for (line in listOf("·  安居地产", "·  中心店", "·  置业顾问 ")) assertTrue(line, page.findText(line) != null)

        // No tags yet: the placeholder opens the tag list; one tag is checked and saved.
        waitUntil("the tag placeholder") { page.findText("添加个人标签") != null }
        click(page.findText("添加个人标签")!!)
        waitUntil("the tag list") { (ShadowDialog.getLatestDialog() as? TagSelectDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        (dialog.window!!.decorView.findText("学区房") as Chip).performClick()
        dialog.findViewById<View>(dialog.context.resources.getIdentifier("u1", "id", dialog.context.packageName)).performClick()
        waitUntil("the saved tag") { page.findText("学区房") != null && page.findText("添加个人标签") == null }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("学区房"), (server.me()["Tags"] as List<Json>).map { it["TagName"] })
    }

    @Test
    fun theCodeWeChatHandsBackBindsTheAccount() {
        val server = signedInServer()
        val (activity, _) = openPersonalTab()
        // What WXEntryActivity sends once the user has allowed the binding in WeChat.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("WX_CODE").putExtra("WX_CODE", "c0de14"))
        waitUntil("the binding") { ShadowToast.getTextOfLatestToast() == activity.getString(activity.resources.getIdentifier("travel_bind_success", "string", activity.packageName)) }
        @Suppress("UNCHECKED_CAST")
        assertEquals("wx-c0de14", (server.me()["Employee"] as Json)["WeiXinUnionid"])
    }
}
