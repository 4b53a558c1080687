/*
 * Maps collected entries to row kinds and builds the holder for each kind. The view types are
 * layout resource ids, so the same number both picks the holder and is inflated by the adapter.
 * HolderSupport carries what every holder shares: the image loader and the click callback.
 */
package chat.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.res.LayoutIds
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.CollectInfo

class MessageHolderFactory {

    class HolderSupport(
        val imageLoad : ImageLoader<String>,
        val itemClick : (v : View,pos : Int) -> Unit
    )

    abstract class BaseHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(msg : CollectInfo?)
    }

    companion object {
        private val TYPE_TEXT = LayoutIds.item_fc_msg_text
        private val TYPE_IMAGE = LayoutIds.item_fc_msg_image

        private val TYPE_AUDIO = LayoutIds.item_fc_msg_audio

        private val TYPE_UNKNOWN = LayoutIds.item_fc_msg_unknown

        fun getUnknownType() = TYPE_UNKNOWN
    }

    /**
     * Layout ids other than text, image and audio, the unknown one included, get a DefaultHolder
     * that binds nothing.
     */
    fun createHolder(type : Int, itemView: View,support: HolderSupport): BaseHolder {
        return when (type) {
            TYPE_TEXT -> TextHolder(itemView,support)
            TYPE_IMAGE -> ImageHolder(itemView,support)
            TYPE_AUDIO -> AudioHolder(itemView,support)
            else -> DefaultHolder(itemView)
        }
    }

    /**
     * A null entry gives a null type and falls to the unknown layout. Otherwise the entry's type
     * is compared with each message type's enum value plus one.
     */
    fun getViewType(msg: CollectInfo?): Int {
        val type = msg?.type
        return when {
            type == MsgTypeEnum.text.value + 1 -> {
                TYPE_TEXT
            }

            type == MsgTypeEnum.image.value + 1 -> {
                TYPE_IMAGE
            }

            type == MsgTypeEnum.audio.value + 1 -> {
                TYPE_AUDIO
            }

            else -> TYPE_UNKNOWN
        }
    }

}
