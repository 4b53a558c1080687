/*
 * Opens the audio and video call screens as the calling side toward emp3001. It checks that each
 * screen rings with a hang-up control and ends the AVChatManager call when hung up. The @Before
 * step starts the message backend and grants microphone and camera permissions before any activity
 * is built. A nonzero currentChatId is read as a call in progress, and 0 as no call.
 */
package com.jalratix.fangyouquan.main.ui.av

import android.Manifest
import android.content.Intent
import android.view.View
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.waitFor
import com.netease.nimlib.sdk.avchat.AVChatManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallTest {
    private lateinit var server: BackendServer
    /**
     * A getter, not a stored value, so each read fetches the current test's application from
     * Robolectric.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = startMessageServer()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }


    @Test
    fun aCallRingsUntilHungUp() {
        // IM_CALL_FROM true opens the screen as the caller, and the next asserts expect only
        // hang-up, not accept, to be offered.
        val call = Robolectric.buildActivity(AVAudioActivity::class.java, Intent(app, AVAudioActivity::class.java)
            .putExtra("IM_ACCOUNT", "emp3001").putExtra("IM_CALL_FROM", true)).setup().get()
        waitFor("the callee") { call.texts().containsAll(listOf("王芳", "呼叫中")) }
        assertEquals(View.VISIBLE, call.binding.hangUpView.visibility)
        assertEquals(View.GONE, call.binding.acceptView.visibility)
        assertTrue(AVChatManager.getInstance().currentChatId != 0L)

        assertEquals("挂断", call.binding.hangUpView.text.toString())
        call.binding.hangUpView.performClick()
        // isFinishing shows the hang-up handler called finish, and a chat id back at 0 shows it
        // also ended the call.
        assertTrue(call.isFinishing)
        assertEquals(0L, AVChatManager.getInstance().currentChatId)
    }

    @Test
    fun aVideoCallPreviewsMyCameraUntilHungUp() {
        val call = Robolectric.buildActivity(AVVideoActivity::class.java, Intent(app, AVVideoActivity::class.java)
            .putExtra("IM_ACCOUNT", "emp3001").putExtra("IM_CALL_FROM", true)).setup().get()
        waitFor("the callee") { call.texts().containsAll(listOf("王芳", "呼叫中")) }
        // Until the peer joins, my own camera fills the large window.
        assertEquals(1, call.binding.leftPanel.childCount)
        assertTrue(AVChatManager.getInstance().currentChatId != 0L)

        assertEquals("挂断", call.binding.typeView.text.toString())
        call.binding.typeView.performClick()
        assertTrue(call.isFinishing)
        assertEquals(0L, AVChatManager.getInstance().currentChatId)
    }
}
