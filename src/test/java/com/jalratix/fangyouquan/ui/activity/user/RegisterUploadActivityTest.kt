/*
 * Tests the ID-card upload step of registration, logged in as an own agent whose employee map is
 * the same object the test holds. Because of that, the server's write of RegisterFiles into that
 * map can be seen directly. Camera and storage permissions are granted first, so tapping the
 * front-card slot starts a picker for a result. The test answers it with a file URI of a small
 * cache file, waits for the slot to show the picture, and submits.
 */
package com.jalratix.fangyouquan.ui.activity.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.logInAsOwnAgent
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
import java.io.File

/** Job: the registering agent picks the ID card's front picture and submits it; the server keeps it with the agent. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RegisterUploadActivityTest {
    @Test
    fun uploadsPickedPicture() {
        val app = RuntimeEnvironment.getApplication()
        val employee = linkedMapOf<String, Any?>("EmpId" to "B16R", "EmpName" to "注册中")
        logInAsOwnAgent(linkedMapOf("Employee" to employee))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(RegisterUploadActivity::class.java).setup().get()
        val root = activity.window.decorView

        click(root.findText("点击上传身份证照片（正面）")!!)
        var pick: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls until an intent started for a result appears and keeps it in pick, since reading
        // the queue again would return nothing.
        assertTrue(waitUntil { shadowOf(activity).nextStartedActivityForResult?.also { pick = it } != null })
        // Three bytes are enough: the content is never checked, only that a file of the front type
        // reaches the server.
        val picture = File(app.cacheDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(waitUntil { root.findText("身份证（正面）") != null })

        click(activity.findViewById(R.id.btn_login))
        assertTrue(waitUntil { employee["RegisterFiles"] != null })
        // FileType may be stored as a number that prints as 10.0, so the text is compared after
        // dropping a trailing .0; 10 marks the front picture.
        assertEquals("10", ((employee["RegisterFiles"] as List<*>)[0] as Map<*, *>)["FileType"].toString().removeSuffix(".0"))
    }
}
