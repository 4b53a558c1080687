/*
 * Shows the fixed title "未知消息" with the message time in the subtitle and the sender avatar. It
 * reads nothing from the message content, so it can display any message.
 */
package chat.message

import app.ui.binding.TextImageItemBinding
import chat.message.MessageViewFactory.BaseMessageViewHolder as BaseMessageHolder
import com.netease.nimlib.sdk.msg.model.IMMessage

class UnknownMessageHolder(
    private val binding: TextImageItemBinding,
    private val support: MessageViewFactory.ChatSupport
) : BaseMessageHolder(binding.root) {

    override fun bindMessage(data: IMMessage, message: IMMessage?) {
        bindTime(binding.subtitleText, data, message)
        loadAvatar(binding.iconImage, support, true)
        binding.titleText.text = "未知消息"
    }

    override fun bindTimeOnly(data: IMMessage, message: IMMessage?) {
        bindTime(binding.subtitleText, data, message)
    }

    override fun bindAvatar() {
        loadAvatar(binding.iconImage, support, true)
    }
}
