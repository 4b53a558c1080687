/*
 * Shows one collected image message. bind rebuilds the message from the entry's JSON, hands the
 * image attachment's thumbnail URL to the shared image loader, and writes the sender nickname with
 * a relative time. Taps on the reply label or anywhere on the row report the tapped view and the
 * holder's current adapter position to the shared click callback.
 */
package chat.favorites

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.nav.DateFormatter
import app.nav.JsonValidator
import app.res.ViewIds
import chat.favorites.MessageHolderFactory.BaseHolder
import chat.favorites.MessageHolderFactory.HolderSupport
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.CollectInfo

internal class ImageHolder(
    itemView: View,
    private val support: HolderSupport
) : BaseHolder(itemView) {

    private val imageView : AppCompatImageView = itemView.findViewById(ViewIds.iv_image)
    private val nickView : AppCompatTextView = itemView.findViewById(ViewIds.tv_nick)

    private val replyView : AppCompatTextView = itemView.findViewById(ViewIds.tv_reply)

    /**
     * Both listeners read bindingAdapterPosition at click time, so the reported position follows
     * the row after moves or removals.
     */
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
        if (!JsonValidator.isValidJson(info.data)) return
        val msg = MessageBuilder.createFromJson(info.data)
        // Without an image attachment, only the nickname line is updated.
        if (msg.attachment is ImageAttachment) {
            val imageAttachment = msg.attachment as ImageAttachment
            support.imageLoad.load(imageView,imageAttachment.thumbUrl)
        }
        nickView.text = msg.fromNick + "  " + DateFormatter.formatRelativeTime(info.updateTime)
    }

}
