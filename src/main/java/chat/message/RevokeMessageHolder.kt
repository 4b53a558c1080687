/*
 * Shows a revoked-message notice by formatting a string resource with "你" for outgoing messages or
 * the sender's nickname otherwise. Time and avatar payloads leave the row unchanged.
 */
package chat.message

import app.res.ResourceIdMapM
import app.ui.binding.TextItemBinding
import chat.message.MessageViewFactory.BaseMessageViewHolder as BaseMessageHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class RevokeMessageHolder(
    private val binding: TextItemBinding
) : BaseMessageHolder(binding.root) {
    override fun bindMessage(data: IMMessage, message: IMMessage?) {
        val tips = if (data.direct == MsgDirectionEnum.Out) "你" else data.fromNick
        binding.textView.text = itemView.context.resources.getString(
            ResourceIdMapM.itemLowerL1
        ).format(tips)
    }
    override fun bindTimeOnly(data: IMMessage, message: IMMessage?) {}
    override fun bindAvatar() {}
}
