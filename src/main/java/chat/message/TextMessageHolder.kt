/*
 * Renders an outgoing text message with timestamp, own avatar, content, read label and a
 * send-status icon. Tapping the status icon reports the position to ChatSupport, and long-pressing
 * the text reports a long click. The adapter's msgStatus payload calls onMessageUpdated directly,
 * so a status change redraws only the icon and read label.
 */
package chat.message

import android.graphics.Color
import android.view.View
import app.res.ResourceIdMapF
import chat.message.MessageViewFactory.BaseMessageViewHolder as BaseMessageHolder
import com.jalratix.fangyouquan.main.databinding.ItemChatMeTextBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class TextMessageHolder(
    private val binding: ItemChatMeTextBinding,
    private val support: MessageViewFactory.ChatSupport
) : BaseMessageHolder(binding.root) {

    init {
        binding.statusIcon.setOnClickListener { onClickItem(it) }
        binding.contentText.setOnLongClickListener { onLongClickItem(it) }
    }

    private fun onClickItem(view: View) {
        VdsAgent.lambdaOnClick(view)
        support.itemClick(adapterPosition, 3)
    }

    private fun onLongClickItem(view: View): Boolean {
        support.itemLongClick(view, adapterPosition)
        // Returning true consumes the long press, so no click follows.
        return true
    }

    override fun bindMessage(data: IMMessage, message: IMMessage?) {
        bindTime(binding.tvTimeShow, data, message)
        loadAvatar(binding.imgMeAvatar, support, false)
        binding.contentText.text = data.content
        bindReadStatus(binding.tvIsRead, data)
        // This runs after bindReadStatus, so the label text and colour set by the read and unread
        // cases are what stay visible.
        onMessageUpdated(data)
    }

    /**
     * This is also reached directly from the adapter's msgStatus payload. For statuses other than
     * read and unread, the read label keeps its previous text and colour.
     */
    override fun onMessageUpdated(data: IMMessage) {
        // Sending and fail show the status icon; every other status hides it, and read and
        // unread also set the read label.
        when (data.status) {
            MsgStatusEnum.sending -> {
                binding.statusIcon.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(ResourceIdMapF.slotLowerM0)
            }
            MsgStatusEnum.fail -> {
                binding.statusIcon.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(ResourceIdMapF.slotLowerL0)
            }
            MsgStatusEnum.read -> {
                binding.statusIcon.visibility = View.GONE
                binding.tvIsRead.text = "已读"
                binding.tvIsRead.setTextColor(Color.parseColor("#999999"))
            }
            MsgStatusEnum.unread -> {
                binding.statusIcon.visibility = View.GONE
                binding.tvIsRead.text = "未读"
                binding.tvIsRead.setTextColor(Color.parseColor("#FF0076FF"))
            }
            else -> binding.statusIcon.visibility = View.GONE
        }
    }

    override fun bindTimeOnly(data: IMMessage, message: IMMessage?) {
        bindTime(binding.tvTimeShow, data, message)
    }

    override fun bindAvatar() {
        loadAvatar(binding.imgMeAvatar, support, false)
    }
}
