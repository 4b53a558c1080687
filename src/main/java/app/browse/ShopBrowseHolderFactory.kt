/*
 * Defines the shop browse item kinds, the holders that show them and the mapping from view type to
 * holder. Each item reports a view type, and the adapter inflates that type as a layout and passes
 * it to createViewHolder, which picks the holder. Holders take their image loader and click
 * listener from a shared ShopBrowseSupport. Data rows report taps with their adapter position,
 * while any other non-empty row reports a generic action click.
 */
package app.browse

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemClickListener
import app.image.GlideStringImageLoader
import app.adapter.ViewTypes
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.ShopBrowData
import com.growingio.android.sdk.autoburry.VdsAgent

class ShopBrowseHolderFactory {

    /**
     * Any type other than the empty and data types, including the loading type, gets a
     * ShopBrowseClickHolder.
     */
    fun createViewHolder(viewType:Int, parent: View,support: ShopBrowseSupport) = when (viewType) {
        EMPTY_TYPE -> ShopBrowseEmptyHolder(parent,support)
        DATA_TYPE -> ShopBrowseDataHolder(parent,support)
        else -> ShopBrowseClickHolder(parent,support)
    }

    interface ShopBrowseItem {
        fun getItemType(): Int
        fun getData(): ShopBrowData?
    }

    abstract class ShopBrowseViewHolder(parent: View,support: ShopBrowseSupport) :
        RecyclerView.ViewHolder(parent) {

        abstract fun bind(data: ShopBrowseItem)
    }

    class ShopBrowseEmptyItem : ShopBrowseItem {
        override fun getItemType() = EMPTY_TYPE
        override fun getData(): ShopBrowData? = null
    }

    class ShopBrowseLoadingItem : ShopBrowseItem {
        override fun getItemType() = LOADING_TYPE
        override fun getData(): ShopBrowData? = null
    }

    class ShopBrowseEmptyHolder(parent: View,support: ShopBrowseSupport) : ShopBrowseViewHolder(parent,support) {
        override fun bind(data: ShopBrowseItem) {  }
    }

    class ShopBrowseDataItem(private val data: ShopBrowData) : ShopBrowseItem {
        override fun getItemType() = DATA_TYPE
        override fun getData() = data
    }

    class ShopBrowseClickHolder(parent: View,support: ShopBrowseSupport) : ShopBrowseViewHolder(parent,support) {

        init {
            parent.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                support.getClickCallback().onActionClick()
            }
        }

        override fun bind(data: ShopBrowseItem) { }
    }

    class ShopBrowseDataHolder(parent: View,private val support: ShopBrowseSupport) : ShopBrowseViewHolder(parent,support) {

        private val imageView = parent.findViewById<AppCompatImageView>(ViewIds.imgIcon)
        private val titleText = parent.findViewById<AppCompatTextView>(ViewIds.tvTitle)
        private val browseDateText = parent.findViewById<AppCompatTextView>(ViewIds.tvDate)
        private val sourceText = parent.findViewById<AppCompatTextView>(ViewIds.tvSource)

        init {
            // bindingAdapterPosition is read at tap time, so the reported position follows later
            // list changes. The adapter's getItem maps it back to the record, and a -1 position
            // maps to null through its getOrNull.
            parent.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                support.getClickCallback().onItemClick(it,bindingAdapterPosition )
            }
        }

        /**
         * A null record leaves the views unchanged. Without an agent URL the fixed avatar drawable
         * is shown; otherwise the loader fetches the image. The source line gets a fixed label
         * prefix, and a missing BrowseDate clears the date text.
         */
        override fun bind(data: ShopBrowseItem) {
            data.getData()?.run {
                if (AgentUrl.isNullOrEmpty()) {
                    imageView.setImageResource(DrawableIds.agentAvatarPlaceholder)
                } else {
                    support.getImageLoader().load(imageView,AgentUrl)
                }

                titleText.text = Content
                sourceText.text = "访问来源：" + TargetSource
                browseDateText.text = BrowseDate?.timeText
            }
        }
    }

    class ShopBrowseSupport(private val imgLoad: GlideStringImageLoader, private val callBack: ItemClickListener) {
        fun getImageLoader() = imgLoad
        fun getClickCallback() = callBack
    }

    companion object {
        /**
         * The data type is itself a layout id. Since the adapter inflates every view type, the
         * empty and loading types must also be layout ids.
         */
        private val DATA_TYPE = LayoutIds.itemShopBrowse
        private val EMPTY_TYPE = ViewTypes.emptyType()
        private val LOADING_TYPE = ViewTypes.loadingType()

        @JvmStatic
        fun getDataType() = DATA_TYPE

        @JvmStatic
        fun getEmptyType() = EMPTY_TYPE

        @JvmStatic
        fun getLoadingType() = LOADING_TYPE
    }
}
