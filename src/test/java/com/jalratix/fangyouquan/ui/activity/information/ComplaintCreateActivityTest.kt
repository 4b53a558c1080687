package com.jalratix.fangyouquan.ui.activity.information

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast

/** Job: an agent fills the server's complaint form and submits it; a required field left empty is refused first. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ComplaintCreateActivityTest {
    @Test
    fun submitsComplaintForm() {
        val server = startBackend(cityChosen = true)
        server.sessions["olderB-complaint"] = server.list("users").first()
        putPref(RuntimeEnvironment.getApplication(), "TOKEN", "olderB-complaint")
        val activity = Robolectric.buildActivity(ComplaintCreateActivity::class.java).setup().get()
        val root = activity.window.decorView
        val commit = activity.findViewById<View>(R.id.commit)
        assertTrue(waitUntil { commit.visibility == View.VISIBLE && root.findText("投诉内容") != null })
        fun input(label: String) = (root.findText(label)!!.parent as ViewGroup).getChildAt(1) as EditText
        input("客户姓名").setText("周先生")
        input("客户电话").setText("13500009916")

        click(commit)
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(commit.isEnabled)

        input("投诉内容").setText("置业顾问未按约带看")
        click(commit)
        assertTrue(waitUntil { activity.isFinishing })
        assertTrue(server.list("olderComplaints").any { it["CustomerPhone"] == "13500009916" && it["CustomerInfo"] == "置业顾问未按约带看" })
    }
}
