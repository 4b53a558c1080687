package com.jalratix.fangyouquan.main.ui.av

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.avchat.AvChatStateAdapter
import app.avchat.CallState
import app.avchat.SoundPlayer
import app.prefs.getPref
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatData

/**
 * What the audio and video call screens share: who the other party is, placing, answering and
 * ending the call, the ringtone while it rings, and the screen's call-state observer registered
 * for the screen's life. The screens show the states through avAgree (connected) and avHangUp.
 */
abstract class AVAction<VB : ViewBinding> : BaseVBActivity<VB>() {
    /** The other party: IM_ACCOUNT for a call placed here, the incoming call's account otherwise. */
    var account: String? = null
        private set

    /** This user's IM account. */
    val meAccount: String
        get() = getPref(this, "NIM_ACCOUNT", "")

    private var chatData: AVChatData? = null

    abstract fun observeAVChatState(): AvChatStateAdapter

    /** The call is connected. */
    abstract fun avAgree()

    /** The call ends, whoever ends it. */
    abstract fun avHangUp()

    /** True for a call placed from the chat (IM_CALL_FROM), false for an incoming one. */
    fun isCallFromIm(): Boolean = intent.getBooleanExtra("IM_CALL_FROM", false)

    override fun onViewBound(savedInstanceState: Bundle?) {
        chatData = intent.getSerializableExtra("IM_AV_DATA") as? AVChatData
        account = if (isCallFromIm()) intent.getStringExtra("IM_ACCOUNT") else chatData?.account
        AVChatManager.getInstance().observeAVChatState(observeAVChatState(), true)
        // An incoming call rings until it is answered or declined.
        if (!isCallFromIm()) SoundPlayer.loadSound(this)
    }

    /** Calls account; onCalling runs once the call rings. A call that cannot be placed ends the screen. */
    fun startCall(type: AVChatType, onCalling: () -> Unit) {
        AVChatManager.getInstance().call(account, type, object : AVChatCallback<AVChatData> {
            override fun onSuccess(t: AVChatData) {
                chatData = t
                SoundPlayer.loadSound(this@AVAction)
                onCalling()
            }

            override fun onFailed(code: Int) {
                showToastText("呼叫失败")
                hangUp()
            }

            override fun onException(exception: Throwable) {
                hangUp()
            }
        })
    }

    fun acceptCall() {
        SoundPlayer.stopSound()
        AVChatManager.getInstance().accept(chatData?.chatId ?: 0L, object : AVChatCallback<Void> {
            override fun onSuccess(t: Void?) {
                avAgree()
            }

            override fun onFailed(code: Int) {
                hangUp()
            }

            override fun onException(exception: Throwable) {
                hangUp()
            }
        })
    }

    fun hangUp() {
        SoundPlayer.stopSound()
        chatData?.let { AVChatManager.getInstance().hangUp(it.chatId, null) }
        chatData = null
        avHangUp()
        CallState.inCall = false
        finish()
    }

    override fun onDestroy() {
        AVChatManager.getInstance().observeAVChatState(observeAVChatState(), false)
        SoundPlayer.stopSound()
        CallState.inCall = false
        super.onDestroy()
    }
}
