/*
 * Shows MenuQuery entries as single-line titles using each query's own text, and highlights at
 * most one row through a private index. Clicks are forwarded to the ItemSelectListener with the
 * row's current position. The caller then chooses selectPosition for a visible change or
 * setSelectedPositionSilently for a bookkeeping-only change. setItems swaps in a fresh list and
 * refreshes every row.
 */
package app.dropmenu

import android.util.Log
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
import com.jalratix.fangyouquan.main.data.MenuQuery

class MenuQueryAdapter(
    private val callback: ItemSelectListener
) : RecyclerView.Adapter<MenuQueryAdapter.MenuQueryHolder>() {

    private val items = mutableListOf<MenuQuery>()
    /**
     * Private, so the highlighted index can be changed from outside but not read. NO_POSITION
     * means no row uses the selected colour.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Update the currently selected position with minimal re-binding.
     */
    fun selectPosition(position: Int) {
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        // Both the previous and the new row are rebound so that onBindViewHolder recolours them.
        // The second rebind is skipped when the selection is being cleared.
        notifyItemChanged(previous)
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Get the item at the given position or null if out of bounds.
     */
    fun getItem(position: Int): MenuQuery? = items.getOrNull(position)

    /**
     * Replace the entire adapter data set.
     */
    fun setItems(data: List<MenuQuery>) {
        Log.i("dachuaaaaaa===","${data} ")
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * ViewHolder that reports clicks with its adapter position.
     */
    class MenuQueryHolder( itemView: View, private val callback: ItemSelectListener) :
        RecyclerView.ViewHolder(itemView) {

        private val titleView: AppCompatTextView = itemView.findViewById(ViewIds.tvTitle)

        init {
            // The position is looked up at click time, so holders reused for other rows still
            // report the right index.
            itemView.setOnClickListener { view ->
                callback.onItemSelected(view, adapterPosition)
            }
        }

        fun bind(colorRes: Int, text: String) {
            titleView.text = text
            titleView.setTextColorResource(colorRes)
        }
    }

    override fun onBindViewHolder(holder: MenuQueryHolder, position: Int) {
        holder.bind(
            if (position == selectedPosition) ColorRes.selected else ColorRes.normal,
            this.items[position].text
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuQueryHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemSingleMenu, parent, false)
        return MenuQueryHolder(itemView, callback)
    }

    /**
     * Silently update the current selection without notifying any item changes.
     */
    fun setSelectedPositionSilently(position: Int) {
        // Rows already on screen keep their colours until something rebinds them.
        selectedPosition = position
    }


    override fun getItemCount(): Int = items.size

}
