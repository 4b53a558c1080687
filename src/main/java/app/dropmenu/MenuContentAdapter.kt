/*
 * Lists MenuContent entries as single-line titles and keeps one highlighted index, which is drawn
 * in the selected colour while other rows use the normal colour. A row click goes straight to the
 * ItemSelectListener with the row's position; the listener, not the adapter, decides whether to
 * call selectPosition. setItems replaces the whole list. Selection can be moved with targeted
 * rebinds or set silently.
 */
package app.dropmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.res.ColorRes
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.ext.setTextColorResource
import com.jalratix.fangyouquan.main.data.MenuContent

class MenuContentAdapter(
    private val callback: ItemSelectListener
) : RecyclerView.Adapter<MenuContentAdapter.MenuContentHolder>() {

    /**
     * NO_POSITION means nothing is highlighted. setItems leaves this index untouched, so the same
     * index stays highlighted in the new data.
     */
    var selectedPosition = RecyclerView.NO_POSITION
        private set
    private val items = mutableListOf<MenuContent>()

    /**
     * Update the currently selected position with minimal re-binding.
     */
    fun selectPosition(position: Int) {
        // Rebinding only the old and new rows is enough to move the highlight, because
        // onBindViewHolder picks the colour solely by comparing with selectedPosition.
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Get the item at the given position or null if out of bounds.
     */
    fun getItem(position: Int): MenuContent? = items.getOrNull(position)

    /**
     * Replace the entire adapter data set.
     */
    fun setItems(data: List<MenuContent>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Holder that reports clicks with its adapter position.
     */
    class MenuContentHolder(itemView: View, private val callback: ItemSelectListener) :
        RecyclerView.ViewHolder(itemView) {

        private val titleView: AppCompatTextView = itemView.findViewById(ViewIds.tvTitle)

        init {
            // adapterPosition is read when the click happens rather than at bind, so the reported
            // index follows the row after items move.
            itemView.setOnClickListener { view ->
                callback.onItemSelected(view, adapterPosition)
            }
        }

        fun bind(colorRes: Int, text: String) {
            titleView.text = text
            titleView.setTextColorResource(colorRes)
        }
    }

    override fun onBindViewHolder(holder: MenuContentHolder, position: Int) {
        holder.bind(
            if (position == selectedPosition) ColorRes.selected else ColorRes.normal,
            this.items[position].query.text
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuContentHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemSingleMenu, parent, false)
        return MenuContentHolder(itemView, callback)
    }

    /**
     * Silently update the current selection without notifying any item changes.
     */
    fun setSelectedPositionSilently(position: Int) {
        // No row is rebound, so visible colours keep the old highlight until the next bind, such
        // as the full refresh done by setItems.
        selectedPosition = position
    }


    override fun getItemCount(): Int = items.size

}
