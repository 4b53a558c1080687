/*
 * Keeps a RecyclerView list of share items, building and binding holders through ShareItems and
 * applying every list change with DiffUtil. loadItems appends to or replaces the current items,
 * and showPlaceholder swaps the whole list for a single footer item. Both go through applyItems,
 * which diffs the old list against the new one before replacing it. An empty result is never shown
 * as an empty list, because a header item takes its place.
 */
package app.browse

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import app.base.ItemLoader
import com.jalratix.fangyouquan.main.data.response.ShareData

class ShareAdapter(private val support: ShareItems.ShareSupport) :
    BaseItemAdapter<ShareItems.ShareItem, ShareItems.ShareViewHolder>(),
    ItemLoader<ShareItems.ShareItem> {

    private val placeholderItem = ShareItems.ShareFooterItem()
    private val emptyItem = ShareItems.ShareHeaderItem()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItems.ShareViewHolder {
        return ShareItems.create(viewType, inflateItemView(parent,viewType), support)
    }

    override fun onBindViewHolder(holder: ShareItems.ShareViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemViewType(position: Int): Int  = items[position].viewType

    private fun applyItems(newItems: List<ShareItems.ShareItem>) {

        // calculateDiff runs this callback synchronously, so items must still hold the old list
        // here. Clearing items first would compare the new list with itself and leave the
        // RecyclerView out of step with the data.
        val callback = object : DiffUtil.Callback() {
            // Only BrowseCnt is compared, so an item whose itemId matches is rebound only when its
            // count changes.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition].shareData?.BrowseCnt == newItems[newItemPosition].shareData?.BrowseCnt

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition].itemId == newItems[newItemPosition].itemId

            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size
        }

        val difference = DiffUtil.calculateDiff(callback)


        items.clear()
        items.addAll(newItems)
        difference.dispatchUpdatesTo(this)
    }

    /**
     * With clear false the current items come first: items [A, B] and temp [C] give [A, B, C].
     * With clear true the list becomes temp alone, or [emptyItem] when temp is empty.
     */
    override fun loadItems(temp: List<ShareItems.ShareItem>, clear: Boolean) {
        val newItems = temp.toMutableList()
        if (!clear) {
            newItems.addAll(0, items)
        }

        if (newItems.isEmpty()) {
            newItems.add(emptyItem)
        }

        applyItems(newItems)
    }

    /**
     * Returns null for a position outside the list or for an item without share data.
     */
    fun getShareData(position: Int): ShareData? {
        return items.getOrNull(position)?.shareData
    }

    fun showPlaceholder() {
        applyItems(listOf(placeholderItem))
    }
}
