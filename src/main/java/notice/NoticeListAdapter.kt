/*
 * Feeds a RecyclerView with notice rows and with one-row placeholders for the loading, empty and
 * error states. Every change goes through applyDiff, which diffs the current items against a new
 * list by key, replaces the contents and dispatches the updates. loadItems appends or, on refresh,
 * replaces, while each show method swaps in a single placeholder.
 */
package notice

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import app.base.ItemLoader

class NoticeListAdapter(
    private val support: NoticeListItems.ItemSupport,
    private val factory: NoticeListItems.ViewHolderFactory
) : BaseItemAdapter<NoticeListItems.ListItem, NoticeListItems.BaseViewHolder>(),
    ItemLoader<NoticeListItems.ListItem> {

    private val loadingItem = NoticeListItems.LoadingItem()
    private val errorItem = NoticeListItems.ErrorItem()
    private val emptyItem = NoticeListItems.EmptyItem()

    /**
     * The list starts with the loading placeholder, so the first frame shows loading before any
     * data arrives.
     */
    init {
        items.add(loadingItem)
    }

    private fun applyDiff(temp: List<NoticeListItems.ListItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return temp.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = items[oldItemPosition]
                val newItem = temp[newItemPosition]
                return oldItem.key == newItem.key
            }

            // Contents count as equal whenever keys match, so an item whose data changes under the
            // same key gets no change notification.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = items[oldItemPosition]
                val newItem = temp[newItemPosition]
                return oldItem.key == newItem.key
            }
        }

        // The diff must be computed while items still holds the old list, and dispatched only
        // after the new list is in place.
        val result = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(temp)
        result.dispatchUpdatesTo(this)
    }

    fun showEmpty() {
        applyDiff(ArrayList<NoticeListItems.ListItem>(1).apply {
            add(emptyItem)
        })
    }

    fun showError() {
        applyDiff(ArrayList<NoticeListItems.ListItem>(1).apply {
            add(errorItem)
        })
    }

    fun showLoading() {
        applyDiff(ArrayList<NoticeListItems.ListItem>(1).apply {
            add(loadingItem)
        })
    }

    /**
     * Without refresh the current items go in front: items [A, B] with temp [C] become [A, B, C],
     * while with refresh the result is just [C].
     */
    override fun loadItems(temp: List<NoticeListItems.ListItem>, refresh: Boolean) {
        val tempList = ArrayList(temp).apply {
            if (!refresh)
                addAll(0, items)
        }

        applyDiff(tempList)
    }

    override fun onBindViewHolder(holder: NoticeListItems.BaseViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoticeListItems.BaseViewHolder {
        return factory.createViewHolder(viewType, parent, support)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.viewType
    }
}
