/*
 * Defines the row model for the notice list and the view holders that draw it. Each row exposes a
 * view type, a key used for diffing and an optional NoticeData, and the three placeholder rows
 * carry fixed keys and no notice. ViewHolderFactory maps a view type to a binding inflated by
 * reflection and wraps it in the matching holder. Every holder receives the shared ItemSupport,
 * whose listener gets the clicks.
 */
package notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingViewHolder
import app.base.ItemClickListener
import app.adapter.ViewTypes
import app.res.LayoutIds
import app.ui.binding.ItemEmptyBinding
import app.ui.binding.ItemErrorBinding
import app.ui.binding.ItemEstateDynamicListBinding
import app.ui.binding.ItemLoadingBinding
import com.jalratix.fangyouquan.main.data.response.NoticeData

class NoticeListItems {

    /**
     * key identifies a row across list updates, so two rows with the same key are treated as the
     * same row, and viewType picks the holder.
     */
    interface ListItem {
        val viewType: Int
        val key: String
        val notice: NoticeData?
    }

    /**
     * A fixed key means successive loading rows are matched as one row by the diff, so showing
     * loading twice changes nothing on screen.
     */
    class LoadingItem : ListItem {
        override val viewType: Int
            get() = ViewTypes.loadingType

        override val key: String
            get() = "loading"

        override val notice: NoticeData?
            get() = null

    }

    class EmptyItem : ListItem {

        override val viewType: Int
            get() = ViewTypes.emptyType

        override val key: String
            get() = "empty"

        override val notice: NoticeData?
            get() = null

    }

    class ErrorItem : ListItem {
        override val viewType: Int
            get() = ViewTypes.errorType

        override val key: String
            get() = "error"

        override val notice: NoticeData?
            get() = null

    }

    /**
     * Carries the click listener shared by every holder the factory creates.
     */
    class ItemSupport(val callback: ItemClickListener)

    abstract class BaseViewHolder(itemView: View, support: ItemSupport) :
        BindingViewHolder<ListItem, ItemSupport>(itemView, support)

    class ErrorViewHolder(binding: ItemErrorBinding, support: ItemSupport) :
        BaseViewHolder(binding.root, support) {

        init {
            // Clicks within 500 ms of the last handled one are ignored
            var lastClickTime = 0L
            // lastClickTime belongs to this holder alone, so the window is per error row, and
            // because it starts at zero the first click passes.
            itemView.setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    support.callback.onActionClick()
                }
            }
        }

        /**
         * The error, loading and empty rows show fixed layouts, so binding sets nothing.
         */
        override fun bind(data: ListItem) {

        }
    }

    class LoadingViewHolder(binding: ItemLoadingBinding, support: ItemSupport) :
        BaseViewHolder(binding.root, support) {
        override fun bind(data: ListItem) {

        }
    }

    class EmptyViewHolder(binding: ItemEmptyBinding, support: ItemSupport) :
        BaseViewHolder(binding.root, support) {
        override fun bind(data: ListItem) {

        }
    }

    companion object {
        private val estateViewType = LayoutIds.itemEstateDynamicList
        fun getEstateViewType() = estateViewType
    }

    class ViewHolderFactory {
        @Suppress("IMPLICIT_CAST_TO_ANY")
        fun createViewHolder(
            viewType: Int,
            parent: ViewGroup,
            support: ItemSupport
        ): BaseViewHolder {
            // Each binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) method
            return when (viewType) {
                ViewTypes.emptyType -> {
                    // invoke on a static method takes null as the receiver, and attachToParent
                    // false leaves adding the view to the RecyclerView.
                    val binding = ItemEmptyBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemEmptyBinding
                    EmptyViewHolder(binding, support)
                }
                ViewTypes.errorType -> {
                    val binding = ItemErrorBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemErrorBinding
                    ErrorViewHolder(binding, support)
                }
                // The first matching branch wins, so this branch is reached only when the layout
                // id differs from emptyType and errorType.
                getEstateViewType() -> {
                    val binding = ItemEstateDynamicListBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemEstateDynamicListBinding
                    NoticeViewHolder(binding, support)
                }
                else -> {
                    // Any other view type, loadingType included, gets a loading row.
                    val binding = ItemLoadingBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLoadingBinding
                    LoadingViewHolder(binding, support)
                }
            }
        }
    }
}
