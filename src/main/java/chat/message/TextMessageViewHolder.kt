/*
 * Shows a plain text message, with the time header worked out against the previous message, the
 * avatar (loaded with the true flag) and the message content as the body. A long press on the body
 * goes to support.itemLongClick with the current position.
 */
package chat.message

import android.view.View
import app.ui.binding.TitleItemBinding
import com.netease.nimlib.sdk.msg.model.IMMessage

internal class TextMessageViewHolder(
  private val viewBinding: TitleItemBinding,
  private val support: MessageViewFactory.ChatSupport,
) : MessageViewFactory.BaseMessageViewHolder(viewBinding.root) {
  init {
    viewBinding.text1.setOnLongClickListener { onTextLongClick(it) }
  }

  private fun onTextLongClick(view: View): Boolean {
    support.itemLongClick.invoke(view, bindingAdapterPosition)
    // Returning true marks the long press as handled.
    return true
  }

  override fun bindMessage(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.text2, data, prev)
    loadAvatar(viewBinding.image, support, true)
    viewBinding.text1.text = data.content
  }

  override fun bindTimeOnly(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.text2, data, prev)
  }

  override fun bindAvatar() {
    loadAvatar(viewBinding.image, support, true)
  }
}
