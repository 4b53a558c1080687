/*
 * Holds the report rows plus the placeholder rows for loading, empty and blank, and starts with
 * only the loading row. Every bulk change goes through `applyDiff`, which compares the current
 * items with the new list and then swaps them in so that only changed rows are animated. Each item
 * picks its view type by visiting `factory`, and the same factory then builds the matching holder.
 * `removeAt` is the one change that skips the diff.
 */
package report.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import app.base.ItemLoader
import com.jalratix.fangyouquan.main.data.response.ReportData

class ReportListAdapter(private val support: ReportItems.ReportSupport) :
    BaseItemAdapter<ReportItems.ReportItem, ReportItems.ReportBaseHolder>(),
    ItemLoader<ReportItems.ReportItem> {
    /**
     * Shared by `getItemViewType` and `onCreateViewHolder`, so the type numbers it returns must
     * map back to its own holders.
     */
    val factory = ReportItems.ReportItemFactory()
    private val loadingItem = ReportItems.LoadingItem()
    private val emptyItem = ReportItems.ErrorItem()
    private val blankItem = ReportItems.EmptyItem()

    init {
        items.add(loadingItem)
    }

    /**
     * A refresh replaces the list. Otherwise existing items are kept ahead of the new ones: with
     * 10 items shown and 5 loaded, the result is 15 rows. When the combined list is empty, a
     * single `blankItem` is shown.
     */
    override fun loadItems(temp: List<ReportItems.ReportItem>, isRefresh: Boolean) {
        val newItems = ArrayList(temp)
        if (!isRefresh) {
            // 加载更多时，已有数据保留在新数据之前
            newItems.addAll(0, items)
        }
        // 如果数据为空，显示一个空界面
        if (newItems.isEmpty()) {
            newItems.add(blankItem)
        }
        applyDiff(newItems)
    }

    /**
     * Removes one row directly with its own notification. Out-of-range indexes are ignored.
     */
    fun removeAt(index: Int) {
        if (index in items.indices) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun showBlank() {
        applyDiff(arrayListOf(blankItem))
    }

    fun showEmpty() {
        applyDiff(arrayListOf(emptyItem))
    }

    fun showLoading() {
        applyDiff(arrayListOf(loadingItem))
    }

    /**
     * `calculateDiff` runs synchronously and its callbacks read `items` as the old list, so it
     * must finish before `items` is cleared.
     */
    private fun applyDiff(newItems: List<ReportItems.ReportItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows count as the same entry when their keys match, which lets moves and updates
                // be told apart from inserts and removals.
                return items[oldItemPosition].key == newItems[newItemPosition].key
            }

            // Contents are compared by item equality, so an item with the same key is rebound
            // when its data changed.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // 比较结束之后更新列表数据
        items.clear()
        items.addAll(newItems)
        // 在diff比较之后，菜刷新列表
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.accept(factory)
    }

    override fun onBindViewHolder(holder: ReportItems.ReportBaseHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportItems.ReportBaseHolder {
        return factory.createViewHolder(viewType, parent, support)
    }

    /**
     * Returns null for a position outside the list or for an item whose `data` is null.
     */
    fun getReportData(position: Int): ReportData? {
        return items.getOrNull(position)?.data
    }
}
