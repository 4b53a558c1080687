/*
 * Tests the complaint form, whose fields come from the server, with form() building the activity
 * after sign-in. The submit test fills the name and the phone only, and the commit is refused with
 * a toast while the button stays enabled. It then adds the content and submits; the activity
 * finishes and the backend's olderComplaints gains the entry. The photo test adds a picked file to
 * the photo grid and removes it again.
 */
package com.jalratix.fangyouquan.ui.activity.information

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job: an agent fills the server's complaint form and submits it; a required field left empty is refused first. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ComplaintCreateActivityTest {
    /** The complaint form. */
    private fun form(): ComplaintCreateActivity = Robolectric.buildActivity(ComplaintCreateActivity::class.java).setup().get()

    @Test
    fun submitsComplaintForm() {
        val server = signedIn()
        val activity = form()
        val root = activity.window.decorView
        val commit = activity.findViewById<View>(R.id.commit)
        // The commit button showing and the 投诉内容 label existing mean the server's fields have been
        // built.
        assertTrue(waitUntil { commit.visibility == View.VISIBLE && root.findText("投诉内容") != null })
        // Finds a field through its label: the EditText is the second child of the label's parent.
        fun input(label: String) = (root.findText(label)!!.parent as ViewGroup).getChildAt(1) as EditText
        input("客户姓名").setText("周先生")
        input("客户电话").setText("13500009916")

        click(commit)
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast())
        // Still enabled after the refusal, so the form can be sent again.
        assertTrue(commit.isEnabled)

        input("投诉内容").setText("置业顾问未按约带看")
        click(commit)
        assertTrue(waitUntil { activity.isFinishing })
        // The stored complaint keeps the phone as CustomerPhone and the content as CustomerInfo.
        assertTrue(server.list("olderComplaints").any { it["CustomerPhone"] == "13500009916" && it["CustomerInfo"] == "置业顾问未按约带看" })
    }

    /** Job: the agent adds a photo to the complaint (the picker answers with a file) and deletes it again. */
    @Test
    fun addsAndDeletesPhoto() {
        signedIn()
        val activity = form()
        // Looked up again on each call and nullable, since the grid may not exist yet while
        // polling.
        val grid = { activity.findViewById<ViewGroup?>(R.id.rv_photo) }
        // A single cell means only the add cell, with no photos yet.
        assertTrue(waitUntil { grid()?.childCount == 1 })
        click(grid()!!.getChildAt(0))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Written in cacheDir so that the file URI passed back points to a real file.
        val photo = File(activity.cacheDir, "complaint.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Delivers the picker's answer to the activity as the result of that request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(waitUntil { grid()?.childCount == 2 })

        // The new photo takes index 0 and has a delete button; the add cell left after deleting
        // has none.
        click(grid()!!.getChildAt(0).findViewById(R.id.img_delete))
        assertTrue(waitUntil { grid()?.childCount == 1 && grid()!!.getChildAt(0).findViewById<View?>(R.id.img_delete) == null })
    }
}
