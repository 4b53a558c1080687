/*
 * Shows estate names as one-line text rows on top of the PlaceholderAdapter base. Rows are
 * inflated reflectively into SearchTextViewHolder. New lists are diffed against the current items
 * by ruleId. Clicks are debounced and passed to the constructor callback with the clicked row view
 * and its item.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.base.PlaceholderAdapter
import app.ui.binding.ItemSearchTextBinding
import com.jalratix.fangyouquan.main.data.response.EstateListData

class EstateListAdapter(
    private val callBack: (View, EstateListData) -> Unit,
) : PlaceholderAdapter<EstateListData>() {

    /**
     * Ignores viewType, so every row created here is a SearchTextViewHolder.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): RecyclerView.ViewHolder {
        // The binding is inflated through its static inflate method, looked up by reflection
        val binding = ItemSearchTextBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemSearchTextBinding
        return SearchTextViewHolder(binding)
    }

    /**
     * Builds a diff of the base adapter's current items against content, then passes content and
     * that callback to the base submitList overload.
     */
    fun submitList(content: List<EstateListData>) {
        submitList(content, object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = content.size

            // Rows match by ruleId; getOrNull turns an out-of-range index into null instead of
            // throwing.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items.getOrNull(oldItemPosition)?.ruleId == content.getOrNull(newItemPosition)?.ruleId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items.getOrNull(oldItemPosition)?.ruleId == content.getOrNull(newItemPosition)?.ruleId
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // A new listener replaces the old one on each bind. It reads the holder's current position
        // at click time, so it stays correct if rows shift without a rebind.
        itemView.setDebouncedClick {
            // bindingAdapterPosition is -1 for a row that is no longer bound, and getOrNull then
            // yields null, so that click is dropped.
            items.getOrNull(holder.bindingAdapterPosition)?.let { callBack.invoke(itemView, it) }
        }
        // Holders of any other type keep the click listener but get no text.
        if (holder is SearchTextViewHolder) {
            holder.bindText(items[position].estateExtName)
        }
    }
}
