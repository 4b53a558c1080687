/*
 * Shows an audio or video call record as one summary line: the talk time for a successful call,
 * otherwise a rejected or cancelled text, with an audio or video icon at the end of the line. The
 * time header and avatar are bound as in the other message holders. A tap on the content goes to
 * support.itemClick with the position and code 6.
 */
package chat.message

import android.view.View
import androidx.core.content.ContextCompat
import app.nav.TimeFormatUtils
import app.res.DrawableIds
import app.ui.binding.CardBinding2
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

internal class AvChatMessageViewHolder(
  private val viewBinding: CardBinding2,
  private val support: MessageViewFactory.ChatSupport,
) : MessageViewFactory.BaseMessageViewHolder(viewBinding.root) {
  init {
    viewBinding.frameContainer.setOnClickListener { onContentClick(it) }
  }

  private fun onContentClick(view: View) {
    VdsAgent.lambdaOnClick(view)
    support.itemClick.invoke(bindingAdapterPosition, 6)
  }

  override fun bindMessage(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.subtitleText, data, prev)
    loadAvatar(viewBinding.iconImage, support, false)

    val attachment = data.attachment
    // If the attachment is not an AVChatAttachment, the title text and its icon are left as they
    // were.
    if (attachment is AVChatAttachment) {
      // Only Success shows a duration, and Rejected has its own text; every other state gets the
      // cancelled text.
      val state = when (attachment.state) {
        AVChatRecordState.Success -> "通话时长 ${TimeFormatUtils.formatDuration(attachment.duration)}"
        AVChatRecordState.Rejected -> "已拒绝"
        else -> "已取消"
      }
      viewBinding.titleText.text = state

      // Any call type other than AUDIO gets the video icon.
      val iconRes = if (attachment.type == AVChatType.AUDIO)
        DrawableIds.icCallAudio
      else
        DrawableIds.icCallVideo

      ContextCompat.getDrawable(itemView.context, iconRes)?.let {
        // setCompoundDrawables draws at the drawable's bounds, so they are set to its minimum size
        // first; if no drawable is found, the icon is left unchanged.
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        viewBinding.titleText.setCompoundDrawables(null, null, it, null)
      }
    }
  }

  override fun bindTimeOnly(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.subtitleText, data, prev)
  }

  override fun bindAvatar() {
    loadAvatar(viewBinding.iconImage, support, false)
  }
}
