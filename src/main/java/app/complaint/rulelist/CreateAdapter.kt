/*
 * Shows form items held in a SortedList whose SortedListAdapterCallback is bound to this adapter,
 * so adds, removals and updates on differ notify the RecyclerView without explicit notify calls.
 * Each item's viewType picks the holder that holderFactory builds with support, and binding hands
 * the item at that sorted position to its holder.
 */
package app.complaint.rulelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback

/**
 * 基于 SortedList 的表单列表适配器，列表项按 [FormItem.itemId] 排序。
 */
class CreateAdapter(val support: FormItemKit.FormSupport) : RecyclerView.Adapter<FormItemKit.FormViewHolder>() {

    private val holderFactory = FormItemKit.FormViewHolderFactory()

    /**
     * 按 [FormItem.itemId] 升序排列的列表；itemId 相同视为同一项，内容始终视为已变化。
     */
    val differ = SortedList(FormItem::class.java, object : SortedListAdapterCallback<FormItem>(this) {
        override fun areItemsTheSame(item1: FormItem, item2: FormItem): Boolean =
            item1.itemId == item2.itemId

        override fun compare(item1: FormItem, item2: FormItem): Int =
            item1.itemId.compareTo(item2.itemId)

        // Always false, so re-adding an item with an existing itemId replaces it and rebinds its
        // row.
        override fun areContentsTheSame(oldItem: FormItem, newItem: FormItem): Boolean = false
    })

    val spacing = EmptyImageItem()

    override fun onBindViewHolder(holder: FormItemKit.FormViewHolder, position: Int) {
        holder.bind(differ[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormItemKit.FormViewHolder {
        return holderFactory.create(viewType, parent, support)
    }

    override fun getItemCount() = differ.size()

    override fun getItemViewType(position: Int): Int {
        return differ[position].viewType
    }
}
