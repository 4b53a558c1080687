/*
 * Shows one collected text message. bind rebuilds the message from the entry's stored JSON and
 * writes its content, plus a line with the sender nickname and relative time. Taps on the reply
 * label or on the whole row pass the tapped view and the current adapter position to the shared
 * callback, so the caller can tell the two apart by view.
 */
package chat.favorites

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.nav.DateFormatter
import app.nav.JsonValidator
import app.res.ViewIds
import chat.favorites.MessageHolderFactory.BaseHolder
import chat.favorites.MessageHolderFactory.HolderSupport
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.CollectInfo

internal class TextHolder(
    itemView: View,
    private val support: HolderSupport
) : BaseHolder(itemView) {

    private val contentView : AppCompatTextView = itemView.findViewById(ViewIds.tv_content)
    private val nickView : AppCompatTextView = itemView.findViewById(ViewIds.tv_nick)

    private val replyView : AppCompatTextView = itemView.findViewById(ViewIds.tv_reply)

    init {
        replyView.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            support.itemClick(it,bindingAdapterPosition)
        }
        itemView.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            support.itemClick(it,bindingAdapterPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(info : CollectInfo?) {
        if (info == null)return
        // Data that fails the JSON check is never parsed, and both labels keep what they showed
        // before.
        if (!JsonValidator.isValidJson(info.data)) return
        val msg = MessageBuilder.createFromJson(info.data)
        contentView.text = msg.content
        nickView.text = msg.fromNick + "  " + DateFormatter.formatRelativeTime(info.updateTime)
    }

}
