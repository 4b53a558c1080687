/*
 * Shows shop browse records in a RecyclerView, with holders built by ShopBrowseHolderFactory and
 * each item's view type inflated as its layout. setItems appends or replaces records, and
 * showLoading swaps everything for one loading item. Each change rebinds the whole list with
 * notifyDataSetChanged.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ShopBrowseAdapter(private val support: ShopBrowseHolderFactory.ShopBrowseSupport) :
    RecyclerView.Adapter<ShopBrowseHolderFactory.ShopBrowseViewHolder>() {

    private val items = ArrayList<ShopBrowseHolderFactory.ShopBrowseItem>()
    private val holderFactory = ShopBrowseHolderFactory()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopBrowseHolderFactory.ShopBrowseViewHolder {
        // The view type is the layout resource id of the item.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return holderFactory.createViewHolder(viewType, itemView,support)
    }

    override fun onBindViewHolder(holder: ShopBrowseHolderFactory.ShopBrowseViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.getItemType()
    }

    /**
     * A null or empty list adds nothing. If the list is then empty, one empty item is added, so
     * clear true with a null list gives [EmptyItem].
     */
    fun setItems(list: List<ShopBrowseHolderFactory.ShopBrowseItem>?, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        if (items.isEmpty()) {
            items.add(ShopBrowseHolderFactory.ShopBrowseEmptyItem())
        }
        notifyDataSetChanged()
    }

    /**
     * Passing false does nothing.
     */
    fun showLoading(loading: Boolean) {
        if (loading) {
            items.clear()
            items.add(ShopBrowseHolderFactory.ShopBrowseLoadingItem())
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null when position is outside the list.
     */
    fun getItem(position: Int) = items.getOrNull(position)
}
