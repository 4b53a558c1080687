/*
 * Shows one collected voice message in the favorites list. bind parses the entry's stored JSON
 * back into a message, fills the duration label from its audio attachment, and writes the sender
 * nickname followed by a relative time. Clicks on the reply label and on the container both go to
 * the shared click callback with the holder's current adapter position.
 */
package chat.favorites

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.nav.DateFormatter
import app.nav.JsonValidator
import app.nav.TimeFormatUtils
import app.res.ViewIds
import chat.favorites.MessageHolderFactory.BaseHolder
import chat.favorites.MessageHolderFactory.HolderSupport
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.model.CollectInfo

internal class AudioHolder(
    itemView: View, private val support: HolderSupport
) : BaseHolder(itemView) {

    private val durationView: AppCompatTextView = itemView.findViewById(ViewIds.tv_duration)

    private val nickView : AppCompatTextView = itemView.findViewById(ViewIds.tv_nick)

    private val replyView : AppCompatTextView = itemView.findViewById(ViewIds.tv_reply)

    private val container : ConstraintLayout = itemView.findViewById(ViewIds.cl_container)

    /**
     * The position is read when the click happens, not when the listener is set, so it follows
     * rows that have moved since the holder was created.
     */
    init {
        replyView.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            support.itemClick(it,bindingAdapterPosition)
        }
        container.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            support.itemClick(it,bindingAdapterPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(info : CollectInfo?) {
        if (info == null) return
        if (!JsonValidator.isValidJson(info.data)) return
        val msg  = MessageBuilder.createFromJson(info.data)
        if (msg.attachment is AudioAttachment) {
            val attachment = msg.attachment as AudioAttachment
            // Integer division by 1000 drops the remainder before formatting, so a duration of
            // 4500 becomes 4.
            durationView.text = TimeFormatUtils.formatDuration((attachment.duration / 1000).toInt()).toString()
        }
        nickView.text = msg.fromNick + "  " + DateFormatter.formatRelativeTime(info.updateTime)
    }

}
