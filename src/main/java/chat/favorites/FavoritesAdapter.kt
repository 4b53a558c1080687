/*
 * Holds the favorites list and turns each entry into a row. The view type is a layout id chosen by
 * the factory, which onCreateViewHolder inflates directly before asking the factory for the
 * matching holder. While the list is empty, the adapter still reports one row of the unknown type,
 * so a placeholder is shown. The insert and remove helpers switch to a full refresh when they
 * cross that empty state.
 */
package chat.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.favorites.MessageHolderFactory.BaseHolder
import chat.favorites.MessageHolderFactory.HolderSupport
import com.netease.nimlib.sdk.msg.model.CollectInfo

internal class FavoritesAdapter(
    private val support: HolderSupport
) : RecyclerView.Adapter<BaseHolder>() {

    private val factory = MessageHolderFactory()

    private val items: MutableList<CollectInfo> = mutableListOf()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeItem(index: Int) {
        items.removeAt(index)
        // Removing the last item swaps it for the placeholder row, so a full refresh is used.
        if (items.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(index)
    }

    /**
     * Returns the live list itself, so changes made through it are not announced to the
     * RecyclerView.
     */
    fun getItems() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return factory.createHolder(viewType, view, support)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (items.size < 1) {
            return
        }
        val msg = items[position]
        holder.bind(msg)
    }

    override fun getItemCount(): Int {
        return if (items.size >= 1) items.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        if (items.size < 1) {
            return MessageHolderFactory.getUnknownType()
        }
        val msg = items[position]
        return factory.getViewType(msg)
    }

    fun addItems(list: List<CollectInfo>) {
        if (list.isNotEmpty()) {
            val start = this.items.size
            this.items.addAll(list)
            // From empty, the rows replace the placeholder row (inserting would leave it counted).
            if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, list.size)
        }
        // An empty batch added to an empty list still refreshes, so the placeholder row is drawn.
        if (items.size < 1) {
            notifyDataSetChanged()
        }
    }

}
