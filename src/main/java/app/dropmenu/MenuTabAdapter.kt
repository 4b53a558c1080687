/*
 * Shows a fixed number of drop-menu tabs, each drawn from a MenuTabData stored by its position,
 * and highlights at most one of them. A tap goes through an internal listener that checks the
 * position against the stored data, marks that tab selected, redraws every row and then forwards
 * the tap to the caller's callback. Each position below listSize needs data put before it is bound
 * or read through getMenuData, since both read the stored entry with no fallback. When the drop
 * menu closes, close() keeps or drops the selection depending on the selected tab's query map.
 */
package app.dropmenu

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.res.ColorRes
import app.res.DrawableIds
import app.ui.binding.ItemDropTabBinding
import app.ui.ext.setTextColorResource
import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer

class MenuTabAdapter(
    private var listSize: Int,
    private val listClickCallback: ItemSelectListener
) : RecyclerView.Adapter<MenuTabAdapter.MenuTabViewHolder>(), DropMenuContainer.CloseCallback {

    /**
     * -1 means no tab is selected.
     */
    private var selectedPosition = -1

    private val menuDataList = SparseArray<MenuTabData>(listSize)

    private val itemClickListener = object : ItemSelectListener {
        override fun onItemSelected(view: View, position: Int) {
            // Compares against the number of stored entries, not the keys, so with entries for 0,
            // 1 and 2 a tap reported at 3 is dropped.
            if (menuDataList.size() <= position) {
                return
            }
            updateSelection(position)
            listClickCallback.onItemSelected(view, position)
        }

    }

    fun putMenuData(position: Int, text: MenuTabData) {
        menuDataList.put(position, text)
    }

    fun getMenuData(applyPosition: Int): MenuTabData {
        return menuDataList[applyPosition]
    }

    /**
     * A full redraw is needed because both the previously selected row and the new one change
     * colour and icon.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Only stores the index and does not notify, so the highlight moves on the next rebind of the
     * affected rows.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: MenuTabViewHolder, position: Int) {
        // The position is read at click time from the holder, so a row that has moved since
        // binding still reports where it is now.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemSelected(holder.itemView, holder.adapterPosition)
        }
        // An empty title blanks the text and hides the icon entirely, so the tab shows nothing.
        if (menuDataList[position].title.isEmpty()) {
            holder.binding.title.text = ""
            holder.binding.icon.visibility = View.GONE
        } else {
            holder.binding.title.text = menuDataList[position].title
            holder.binding.icon.visibility = View.VISIBLE
        }
        if (selectedPosition == position) {
            holder.binding.title.setTextColorResource(ColorRes.selected)
            holder.binding.icon.setImageResource(DrawableIds.menuTabIconSelected)
        } else {
            holder.binding.title.setTextColorResource(ColorRes.normal)
            holder.binding.icon.setImageResource(DrawableIds.menuTabIconNormal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuTabViewHolder {
        // Creates the binding reflectively
        val binding = ItemDropTabBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as ItemDropTabBinding
        return MenuTabViewHolder(binding)
    }

    /**
     * The count is fixed at construction and does not follow how many entries have been put.
     */
    override fun getItemCount(): Int {
        return listSize
    }

    class MenuTabViewHolder(
        val binding: ItemDropTabBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // The selection is kept while the selected tab still holds query values
    override fun close() {
        val selectedPosition = selectedPosition
        if (selectedPosition != -1 && menuDataList[selectedPosition].hashMap.isNotEmpty()) {
            notifyItemChanged(this.selectedPosition)
        } else {
            // notifyItemChanged only schedules a rebind, so by the time the row binds the index is
            // already -1 and the tab is drawn unselected.
            notifyItemChanged(this.selectedPosition)
            this.selectedPosition = -1
        }
    }
}
