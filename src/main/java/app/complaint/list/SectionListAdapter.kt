/*
 * Backs a RecyclerView list of ComplaintItem rows, where each row's itemType picks the holder that
 * the factory builds. The list starts with the header item. showLoading and showHeader each
 * replace all rows with one fixed item. loadItems replaces or appends rows and falls back to the
 * empty item when the result is empty. Every change goes through applyDiff, which works out the
 * row differences and dispatches only those updates.
 */
package app.complaint.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import app.base.ItemLoader
import app.complaint.list.ComplaintViewTypes.ComplaintItem
import app.complaint.list.ComplaintViewTypes.ComplaintSupport
import app.complaint.list.ComplaintViewTypes.ComplaintViewHolder
import app.complaint.list.ComplaintViewTypes.ComplaintViewHolderFactory
import app.complaint.list.ComplaintViewTypes.EmptyComplaintItem
import app.complaint.list.ComplaintViewTypes.FooterComplaintItem
import app.complaint.list.ComplaintViewTypes.LoadMoreComplaintItem

class SectionListAdapter(
    private val support: ComplaintSupport
) : BaseItemAdapter<ComplaintItem, ComplaintViewHolder>(), ItemLoader<ComplaintItem> {

    private val viewHolderFactory = ComplaintViewHolderFactory()
    private val headerItem = FooterComplaintItem()
    private val loadingItem = LoadMoreComplaintItem()
    private val emptyItem = EmptyComplaintItem()

    init {
        items.add(headerItem)
    }

    private fun applyDiff(newItems: List<ComplaintItem>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is cmId alone, so a row whose complaint changed but kept its cmId is
                // redrawn in place instead of being removed and inserted again.
                return items[oldItemPosition].cmId == newItems[newItemPosition].cmId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].complaint == newItems[newItemPosition].complaint
            }
        })

        // This runs after calculateDiff has read the old rows and before dispatch, so notified
        // positions bind against the new rows.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)

    }

    fun showLoading() {
        applyDiff(listOf(loadingItem))
    }

    override fun loadItems(temp: List<ComplaintItem>, replace: Boolean) {
        val new = ArrayList(temp)

        if (!replace)
            new.addAll(0, items)

        // An empty input with replace set, or an empty input with no current rows, leaves only the
        // empty item.
        if (new.isEmpty()) {
            new.add(emptyItem)
        }

        applyDiff(new)
    }

    /**
     * Leaves only the header instance that init added, so any earlier rows are diffed away.
     */
    fun showHeader() {
        applyDiff(listOf(headerItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintViewHolder {
        return viewHolderFactory.createViewHolder(viewType, inflateItemView(parent, viewType), support)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onBindViewHolder(holder: ComplaintViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
