/*
 * Shows MenuContent query texts in a RecyclerView and tracks a single selected row. When
 * isShowStyle is true, that row is drawn with a different text color and a visible icon; when it
 * is false, every row looks unselected even though the selection is still tracked. A row click
 * passes its adapter position to the callback, and the caller then applies the selection through
 * setSelectedPosition.
 */
package docker.picker

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding
import com.jalratix.fangyouquan.main.data.MenuContent

/**
 * isShowStyle defaults to true, so the selected row is styled unless a caller turns this off.
 */
class MenuAdapter(
    private val isShowStyle: Boolean = true,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private val items = ArrayList<MenuContent>()
    private var selectedPosition = -1

    fun getItem(position: Int): MenuContent? {
        return items.getOrNull(position)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Replacing the whole list calls for a full refresh, and the selection goes back to -1 because
     * the old index may not match the new items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<MenuContent>) {
        selectedPosition = -1
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding, isShowStyle, callback)
    }

    /**
     * The call is ignored while the list is empty or when the position is already selected;
     * otherwise it redraws the old row and the new row, so going from 0 to 3 notifies rows 0 and
     * 3.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != position && items.size > 0) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MenuViewHolder(
        private val viewBind: IconTextBinding,
        private val isShowStyle: Boolean,
        callback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(viewBind.root) {

        init {
            viewBind.root.setOnClickListener {
                callback.invoke(adapterPosition)
            }
        }

        fun bind(menu: MenuContent, selectedPosition: Int) {
            viewBind.labelText.text = menu.query.text
            // The check compares against the holder's adapterPosition rather than the position
            // given to onBindViewHolder, and both conditions must hold for the selected style.
            if (selectedPosition == adapterPosition && isShowStyle) {
                viewBind.labelText.setTextColor(Color.parseColor("#E95533"))
                viewBind.iconImage.visibility = View.VISIBLE
            } else {
                viewBind.labelText.setTextColor(Color.parseColor("#666666"))
                viewBind.iconImage.visibility = View.GONE
            }
        }
    }


}
