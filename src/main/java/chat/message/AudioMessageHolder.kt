/*
 * Renders an audio message row with avatar, timestamp, a bubble sized from the clip length and a
 * seconds label, and animates the speaker icon during playback. Clicks and long clicks on the
 * bubble go to the shared ChatSupport with the current adapter position. Play-state changes arrive
 * through onBindPosition instead of a full rebind, so the animation and label update without
 * reloading avatar or time.
 */
package chat.message

import android.graphics.drawable.AnimationDrawable
import android.view.View
import app.nav.TimeFormatUtils
import app.res.ResourceIdMapF
import chat.message.MessageViewFactory.BaseMessageViewHolder as BaseMessageHolder
import com.jalratix.fangyouquan.main.databinding.ItemChatObjAudioBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class AudioMessageHolder(
    private val binding: ItemChatObjAudioBinding,
    private val support: MessageViewFactory.ChatSupport
) : BaseMessageHolder(binding.root) {

    init {
        binding.flAudio.setOnClickListener { onClickItem(it) }
        // Returning true consumes the long press, so the click handler does not also fire.
        binding.flAudio.setOnLongClickListener { onLongClickItem(it) }
    }

    private fun onClickItem(view: View) {
        VdsAgent.lambdaOnClick(view)
        support.itemClick(adapterPosition, 5)
    }

    private fun onLongClickItem(view: View): Boolean {
        support.itemLongClick(view, adapterPosition)
        return true
    }

    /**
     * Kind 0 swaps in the animation drawable and starts it, kind 1 stops it and restores a still
     * image, and kind 2 rewrites only the duration label from time; other kinds do nothing. The
     * cast in kind 1 expects the AnimationDrawable background that kind 0 leaves behind.
     */
    override fun onBindPosition(kind: Int, time: Long) {
        when (kind) {
            0 -> {
                binding.audioIcon.setBackgroundResource(ResourceIdMapF.slotUpperD2)
                val bg = binding.audioIcon.background as AnimationDrawable
                bg.start()
            }
            1 -> {
                val bg = binding.audioIcon.background as AnimationDrawable
                bg.stop()
                binding.audioIcon.setBackgroundResource(ResourceIdMapF.slotUpperE2)
            }
            2 -> {
                val seconds = TimeFormatUtils.millisToSeconds(time).toInt()
                val text = if (seconds > 0) "${seconds}″" else ""
                binding.durationText.text = text
            }
        }
    }

    override fun bindMessage(data: IMMessage, message: IMMessage?) {
        bindTime(binding.tvTimeShow, data, message)
        loadAvatar(binding.imgObjAvatar, support, true)
        val attachment = data.attachment
        // A non-audio attachment counts as zero length, so the duration label stays blank.
        val duration = if (attachment is AudioAttachment) attachment.duration else 0L
        val decimal = TimeFormatUtils.millisToSeconds(duration)
        val container = binding.flAudio
        adjustBubbleWidth(container, decimal.toLong())
        val seconds = decimal.toInt()
        val text = if (seconds > 0) "${seconds}″" else ""
        binding.durationText.text = text
    }

    override fun bindTimeOnly(data: IMMessage, message: IMMessage?) {
        bindTime(binding.tvTimeShow, data, message)
    }

    override fun bindAvatar() {
        loadAvatar(binding.imgObjAvatar, support, true)
    }
}
