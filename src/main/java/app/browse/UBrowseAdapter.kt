/*
 * Shows a user's browse entries in a RecyclerView, covering count rows and detail rows alike. Each
 * item's view type is inflated as its layout, and holders are built with UBrowseHolderFactory.
 * Every list change rebinds everything through notifyDataSetChanged.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class UBrowseAdapter(private val support: UBrowseHolderFactory.UBrowseSupport) :
    RecyclerView.Adapter<UBrowseHolderFactory.UBrowseHolder>() {

    private val items = ArrayList<UBrowseHolderFactory.UBrowseItem>()
    private val holderFactory = UBrowseHolderFactory()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UBrowseHolderFactory.UBrowseHolder {
        // The view type is the layout resource id of the item.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return holderFactory.createViewHolder(viewType, itemView,support)
    }

    override fun onBindViewHolder(holder: UBrowseHolderFactory.UBrowseHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.getItemType()
    }

    /**
     * clear true replaces the list and false appends to it. A null or empty list adds nothing, and
     * a list left empty gets one UBrowseEmptyItem so the empty layout shows.
     */
    fun setItems(list: List<UBrowseHolderFactory.UBrowseItem>?, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        if (items.isEmpty()) {
            items.add(UBrowseHolderFactory.UBrowseEmptyItem())
        }
        notifyDataSetChanged()
    }

    /**
     * Only true has an effect: the list becomes a single loading item.
     */
    fun showLoading(loading: Boolean) {
        if (loading) {
            items.clear()
            items.add(UBrowseHolderFactory.UBrowseLoadingItem())
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null for a position outside the list.
     */
    fun getItem(position: Int) = items.getOrNull(position)
}
