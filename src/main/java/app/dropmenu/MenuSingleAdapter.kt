/*
 * Renders a list of MenuContent titles that is fixed at construction and highlights one row, which
 * it exposes as selectedItem. Clicks reach the ItemSelectListener with the position captured at
 * bind time. Moving the highlight is left to a later setSelectedPosition call.
 */
package app.dropmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.res.ColorRes
import app.ui.binding.ItemSingleMenuBinding
import app.ui.ext.setTextColorResource
import com.jalratix.fangyouquan.main.data.MenuContent

/**
 * Adapter for selecting a single value.
 *
 * 单选项数据适配器
 */
class MenuSingleAdapter(
    private val items: List<MenuContent>,
    private val callback: ItemSelectListener
) : RecyclerView.Adapter<MenuSingleAdapter.MenuSingleHolder>() {


    fun setSelectedPosition(position: Int) {
        // Negative or unchanged positions are ignored, so the highlight can be moved but never
        // cleared. Otherwise the old and new rows are rebound.
        if (position > -1 && selectedPosition != position) {
            val previous = selectedPosition
            selectedPosition = position
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
        }
    }

    val selectedItem: MenuContent?
    get() = items.getOrNull(selectedPosition)

    /**
     * Starts at 0, so before any choice the first row is highlighted and selectedItem returns it.
     * With an empty list, selectedItem returns null.
     */
    private var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: MenuSingleHolder, position: Int) {
        val current = position
        holder.binding.root.setOnClickListener { view -> callback.onItemSelected(view, current) }
        holder.binding.title.text = items[current].query.text
        holder.binding.title.setTextColorResource(if (current == selectedPosition) ColorRes.selected else ColorRes.normal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuSingleHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSingleMenuBinding.inflate(inflater, parent, false)
        return MenuSingleHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    class MenuSingleHolder(val binding:ItemSingleMenuBinding ) : RecyclerView.ViewHolder(binding.root)
}
