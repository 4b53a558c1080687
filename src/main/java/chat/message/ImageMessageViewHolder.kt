package chat.message

import android.graphics.Color
import android.view.View
import app.network.ImageLoader
import app.res.ResourceIdMapF
import com.jalratix.fangyouquan.main.databinding.ItemChatMeImgBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class ImageMessageViewHolder(
    private val viewBinding: ItemChatMeImgBinding,
    private val support: MessageViewFactory.ChatSupport
) : MessageViewFactory.BaseMessageViewHolder(viewBinding.root) {

    init {
        viewBinding.statusImage.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            // Codes 3 and 4 let the receiver tell a status-icon tap from an image tap; the
            // location holder passes 3 for its status icon too.
            support.itemClick(bindingAdapterPosition, 3)
        }
        viewBinding.contentImage.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            support.itemClick(bindingAdapterPosition, 4)
        }
        // Returning true keeps the long press from also firing the image click.
        viewBinding.contentImage.setOnLongClickListener {
            support.itemLongClick(it, bindingAdapterPosition)
            true
        }
    }

    override fun bindMessage(data: IMMessage, message: IMMessage?) {
        bindTime(viewBinding.tvTimeShow, data, message)
        loadAvatar(viewBinding.imgMeAvatar, support, false)

        val attachment = data.attachment
        if (attachment is ImageAttachment) {
            // First non-empty source: local path, url, thumbnail path, thumbnail url
            val imgPath = when {
                !attachment.path.isNullOrEmpty() -> attachment.path
                !attachment.url.isNullOrEmpty() -> attachment.url
                !attachment.thumbPath.isNullOrEmpty() -> attachment.thumbPath
                !attachment.thumbUrl.isNullOrEmpty() -> attachment.thumbUrl
                else -> ""
            }
            ImageLoader.with(itemView.context).load(imgPath).into(viewBinding.contentImage)
        }

        // bindReadStatus runs first, so for read and unread messages the label and colour set in
        // onMessageUpdated replace its result.
        bindReadStatus(viewBinding.tvIsRead, data)
        onMessageUpdated(data)
    }

    override fun onMessageUpdated(data: IMMessage) {
        when (data.status) {
            MsgStatusEnum.sending -> {
                viewBinding.statusImage.visibility = View.VISIBLE
                viewBinding.statusImage.setImageResource(ResourceIdMapF.msgSending)
            }

            MsgStatusEnum.fail -> {
                viewBinding.statusImage.visibility = View.VISIBLE
                viewBinding.statusImage.setImageResource(ResourceIdMapF.msgSendFail)
            }

            // read and unread hide statusImage and set the label.
            MsgStatusEnum.read -> {
                viewBinding.statusImage.visibility = View.GONE
                viewBinding.tvIsRead.text = "已读"
                // parseColor takes both #RRGGBB and #AARRGGBB; the FF prefix below is full
                // opacity.
                viewBinding.tvIsRead.setTextColor(Color.parseColor("#999999"))
            }

            MsgStatusEnum.unread -> {
                viewBinding.statusImage.visibility = View.GONE
                viewBinding.tvIsRead.text = "未读"
                viewBinding.tvIsRead.setTextColor(Color.parseColor("#FF0076FF"))
            }

            else -> viewBinding.statusImage.visibility = View.GONE
        }
    }

    override fun bindTimeOnly(data: IMMessage, message: IMMessage?) {
        bindTime(viewBinding.tvTimeShow, data, message)
    }

    override fun bindAvatar() {
        loadAvatar(viewBinding.imgMeAvatar, support, false)
    }
}
