/*
 * Shows rule items, starting with a single loading item, and routes every change through
 * applyDiff. applyDiff diffs the current list against the new one by itemId, swaps the contents
 * and dispatches the resulting notifications. loadItems replaces or extends the list and falls
 * back to one empty placeholder, while showError and showLoading each swap in a single status
 * item.
 */
package app.complaint.rulelist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import app.base.ItemLoader

/**
 * 规则列表适配器。
 *
 * - 初始时展示加载项。
 * - 加载数据后，若列表为空，则展示空占位项 [RuleItemKit.CreateRuleItem]。
 * - 可切换为错误项或加载项。
 *
 * 列表更新通过 DiffUtil 按 itemId 比较新旧列表。
 */
class CreateListAdapter(
    private val support: RuleItemKit.RuleItemCallbacks
) : BaseItemAdapter<RuleItemKit.RuleItem, RuleItemKit.RuleViewHolder>(), ItemLoader<RuleItemKit.RuleItem> {

    /** 主要的视图构建工厂支持类 */
    private val mainFactory = RuleItemKit.RuleViewHolderFactory()

    private val loadingItem = RuleItemKit.LoadingRuleItem()

    private val errorItem = RuleItemKit.ErrorRuleItem()
    private val emptyItem = RuleItemKit.CreateRuleItem()

    override fun onBindViewHolder(holder: RuleItemKit.RuleViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleItemKit.RuleViewHolder {
        return mainFactory.create(viewType, parent, support)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun loadItems(temp: List<RuleItemKit.RuleItem>, refresh: Boolean) {
        val newItems = ArrayList(temp)
        if (!refresh) {
            // Existing items come first. Items [A, B] with temp [C] and refresh false give [A, B,
            // C]; refresh true with an empty temp gives [emptyItem].
            newItems.addAll(0, items)
        }
        if (newItems.isEmpty()) {
            newItems.add(emptyItem)
        }
        applyDiff(newItems)
    }

    init {
        items.add(loadingItem) // 初始时显示加载项
    }

    /**
     * 展示错误项。
     */
    fun showError() = applyDiff(arrayListOf(errorItem))

    /** 展示加载项 */
    fun showLoading() = applyDiff(arrayListOf(loadingItem))

    /**
     * 设置底层数据，推送刷新列表项
     *
     * @param newItems 新的列表数据
     */
    private fun applyDiff(newItems: List<RuleItemKit.RuleItem>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
                items[oldPos].itemId == newItems[newPos].itemId

            // Always true, so a kept itemId is moved or left in place but never reported as
            // changed, and its holder is not rebound.
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean = true
        })
        // Replacing items must come after calculateDiff, whose callback reads items as the old
        // list, and before dispatchUpdatesTo, so the adapter's counts match the new list.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
