/*
 * Renders an audio or video call record as a card with a timestamp and avatar. The card text shows
 * how the call ended, and its leading icon shows the call type. A click on the card is reported to
 * ChatSupport with the adapter position.
 */
package chat.message

import android.view.View
import androidx.core.content.ContextCompat
import app.nav.TimeFormatUtils
import app.res.ResourceIdMapF
import app.ui.binding.FrameCardBinding
import chat.message.MessageViewFactory.BaseMessageViewHolder as BaseMessageHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class AvChatMessageHolder(
    private val binding: FrameCardBinding,
    private val support: MessageViewFactory.ChatSupport
) : BaseMessageHolder(binding.root) {

    init {
        binding.frameLayout.setOnClickListener { onClickItem(it) }
    }

    private fun onClickItem(view: View) {
        VdsAgent.lambdaOnClick(view)
        support.itemClick(adapterPosition, 6)
    }

    override fun bindMessage(data: IMMessage, message: IMMessage?) {
        bindTime(binding.headText, data, message)
        loadAvatar(binding.iconImage, support, true)
        val attachment = data.attachment
        if (attachment is AVChatAttachment) {
            // Only Success shows the formatted call length after "通话时长". Rejected shows "已拒绝", and
            // every other state falls through to "已取消". A non-call attachment leaves the title and
            // icon as they were.
            val title = when (attachment.state) {
                AVChatRecordState.Success -> "通话时长 ${TimeFormatUtils.formatDuration(attachment.duration)}"
                AVChatRecordState.Rejected -> "已拒绝"
                else -> "已取消"
            }
            binding.nameText.text = title
            val iconRes = if (attachment.type == AVChatType.AUDIO)
                ResourceIdMapF.slotUpperS else ResourceIdMapF.slotUpperU
            val drawable = ContextCompat.getDrawable(itemView.context, iconRes)
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; otherwise the icon would not appear.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.nameText.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    override fun bindTimeOnly(data: IMMessage, message: IMMessage?) {
        bindTime(binding.headText, data, message)
    }

    override fun bindAvatar() {
        loadAvatar(binding.iconImage, support, true)
    }
}
