/*
 * Holds the rows of an estate list: a loading row, estate rows, header rows, and empty or error
 * placeholders. New rows are swapped in through a DiffUtil pass, so the RecyclerView gets
 * item-level updates instead of a full reload. View holders come from the factory by view type.
 * Selection is kept in support.pageCache, a map from source type to one estate, not in the rows.
 * The list starts with one LoadingItem row. submitItems replaces the rows or appends to them, and
 * showEmpty and showError replace everything with a single placeholder.
 */
package app.estate.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import com.jalratix.fangyouquan.main.data.response.EstateListData

class EstateListAdapter(
    private val support: EstateListItems.ListSupport,
    private val factory: EstateListItems.ViewHolderFactory = EstateListItems.ViewHolderFactory()
) : BaseItemAdapter<EstateListItems.ListItem, EstateListItems.BaseListViewHolder>() {
    /**
     * Matches rows by key for identity, and by sticky flag and span size for content. The backing
     * list is replaced before dispatch, so the adapter already reports the new rows when the
     * update callbacks run. Move detection is off, so a reordered row shows as a removal plus an
     * insertion.
     */
    private fun apply(temp: List<EstateListItems.ListItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = list.size
            override fun getNewListSize() = temp.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return list[oldItemPosition].key == temp[newItemPosition].key
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = list[oldItemPosition]
                val newItem = temp[newItemPosition]
                // A row with an unchanged key is rebound only when its sticky flag or span size
                // differs.
                return oldItem.isSticky == newItem.isSticky && oldItem.spanSize == newItem.spanSize
            }
        }
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback, false)
        list.clear()
        list.addAll(temp)
        result.dispatchUpdatesTo(this)
    }

    //标记该位置的楼盘已加入微店
    fun markInMicroShop(position: Int) {
        // Sets the flag on the estate object itself, so that row's isSticky then reads true. Rows
        // of other types are left alone. The position must be a valid index, or the list lookup
        // throws.
        if (list[position] is EstateListItem) {
            (this.list[position] as EstateListItem).estate.inMicroShop=true
            notifyItemChanged(position)
        } else if (list[position] is EstateListItemCheckable) {
            (this.list[position] as EstateListItemCheckable).estate.inMicroShop=true
            notifyItemChanged(position)
        }
    }

    fun showEmpty() {
        val temp = ArrayList<EstateListItems.ListItem>(1)
        temp.add(emptyItem)
        apply(temp)
    }

    fun showError() {
        val temp = ArrayList<EstateListItems.ListItem>(1)
        temp.add(errorItem)
        apply(temp)
    }

    /**
     * Returns null for a position at or past the end, and for rows that hold no estate.
     */
    fun getEstateAt(position: Int): EstateListData? {
        var estate: EstateListData? = null
        if (position < list.size) {
            estate = if (list[position] is EstateListItem) (list[position] as EstateListItem).estate
            else if (list[position] is EstateListItemCheckable) (list[position] as EstateListItemCheckable).estate
            else null
        }
        return estate
    }

    /**
     * Builds a new list from the pageCache values each time it is read, one entry per source type.
     */
    val cachedEstates: ArrayList<EstateListData>
        get() {
            val checked = ArrayList<EstateListData>()
            for (cache in support.pageCache) {
                checked.add(cache.value)
            }
            return checked
        }


    override fun onBindViewHolder(holder: EstateListItems.BaseListViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstateListItems.BaseListViewHolder {
        return factory.createViewHolder(viewType, parent, support)
    }


    /**
     * If sourceType already has an estate, that entry is removed and every other row holding an
     * equal estate is refreshed. Otherwise the estate at position, if any, is stored. For example,
     * with nothing cached for type 2, a tap at row 5 stores that estate. A later tap at row 7 for
     * type 2 clears the entry, refreshes rows 5 and 7, and stores nothing.
     */
    fun toggleSelection(position: Int, sourceType: Int) {
        if (support.pageCache.containsKey(sourceType)) {
            val previous = support.pageCache.remove(sourceType)
            for (i in list.indices) {
                if (i != position && previous != null && getEstateAt(i) == previous) {
                    notifyItemChanged(i)
                }
            }
        } else {
            val estate = getEstateAt(position)
            if (estate != null) {
                support.pageCache.put(sourceType, estate)
            }
        }
        notifyItemChanged(position)
    }

    /**
     * When resetList is false, the current rows come first and temp follows. For example,
     * [loading] plus estates a and b gives [loading, a, b]. When it is true, only temp is shown.
     */
    fun submitItems(temp: List<EstateListItems.ListItem>, resetList: Boolean) {
        val newList = ArrayList(temp)
        if (!resetList) {
            newList.addAll(0, list)
        }
        apply(newList)
    }


    override fun getItemViewType(position: Int) = list[position].type()

    private val headerItem = LoadingItem()
    private val emptyItem = EmptyItem()
    private val errorItem = ErrorItem()

    /**
     * Starts with one loading row so the list shows something before the first update. headerItem
     * is declared above this block, so it is already set here.
     */
    init {
        list.add(headerItem)
    }
}
