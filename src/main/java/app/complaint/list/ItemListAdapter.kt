/*
 * Backs a RecyclerView list of complaint and reply rows, where each row's viewType picks the
 * holder that the factory builds. The list starts with the header item. showLoading replaces every
 * row with the single loading item. loadItems either replaces the rows or adds new ones after the
 * current ones, and puts in the empty item when the result has no rows. Every change goes through
 * applyDiff, so the view gets only the inserts, removals, moves and changes the diff finds.
 */
package app.complaint.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import app.base.ItemLoader
import app.complaint.list.ComplaintListItem.BaseItemHolder
import app.complaint.list.ComplaintListItem.EmptyItem
import app.complaint.list.ComplaintListItem.ItemHolderFactory
import app.complaint.list.ComplaintListItem.ItemSupport
import app.complaint.list.ComplaintListItem.ListItemData
import app.complaint.list.ComplaintListItem.PlaceholderItem
import app.complaint.list.ComplaintListItem.SpacerItem

class ItemListAdapter(
    private val support: ItemSupport
) : BaseItemAdapter<ListItemData, BaseItemHolder>(), ItemLoader<ListItemData> {

    private val viewHolderFactory = ItemHolderFactory()
    private val headerItem = PlaceholderItem()
    private val loadingItem = EmptyItem()
    private val emptyItem = SpacerItem()

    init {
        items.add(headerItem)
    }

    private fun applyDiff(newItems: List<ListItemData>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows match only when view type, complaint and reply all match, so rows whose
                // other-kind field is null are still told apart by view type.
                return items[oldItemPosition].viewType == newItems[newItemPosition].viewType &&
                    items[oldItemPosition].complaint == newItems[newItemPosition].complaint &&
                    items[oldItemPosition].reply == newItems[newItemPosition].reply // reply rows: complaint is null
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].complaint == newItems[newItemPosition].complaint &&
                    items[oldItemPosition].reply == newItems[newItemPosition].reply // reply rows: complaint is null
            }
        })

        // The diff is computed while items still holds the old rows; the swap must come after it
        // and before dispatch, so notified positions read the new rows.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)

    }

    fun showLoading() {
        applyDiff(listOf(loadingItem))
    }

    override fun loadItems(temp: List<ListItemData>, replace: Boolean) {
        val new = ArrayList(temp)

        if (!replace)
            // When appending, the old rows, including a shown header or loading item, stay ahead
            // of the new ones.
            new.addAll(0, items)

        if (new.isEmpty()) {
            new.add(emptyItem)
        }

        applyDiff(new)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return viewHolderFactory.create(viewType, inflateItemView(parent, viewType), support)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        holder.bind(items[position])
    }
}
