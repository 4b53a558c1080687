/*
 * Adapter for the employee list, holding Item entries and delegating holder creation to
 * EmployeeHolderFactory. Each item's viewType is inflated as its row layout, and all holders share
 * the given ItemSupport, so taps come back as positions that getEmployee resolves.
 */
package app.employee

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalratix.fangyouquan.main.data.response.EmployeeData

import app.employee.EmployeeHolderFactory.Item
import app.employee.EmployeeHolderFactory.ItemHolder
import app.employee.EmployeeHolderFactory.ItemSupport
import app.employee.EmployeeHolderFactory.PlaceholderItem

class EmployeeListAdapter(private val support: ItemSupport) :
    RecyclerView.Adapter<ItemHolder>() {

    private val holderFactory = EmployeeHolderFactory()
    private val items = ArrayList<Item>()

    fun getEmployee(position: Int): EmployeeData? {
        return items.getOrNull(position)?.employee
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        return holderFactory.createViewHolder(viewType, view, support)
    }

    /**
     * Ignores out-of-range positions; removing the last item leaves the list empty until the next
     * setItems adds the placeholder.
     */
    fun removeItem(position: Int) {
        if (position in 0..items.lastIndex) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * refresh replaces the list, otherwise data is appended. Example: refresh=false on
     * [placeholder] with three employees gives those three; refresh=true with null or empty data
     * gives [placeholder].
     */
    fun setItems(newData: List<Item>?, refresh: Boolean) {
        if (refresh) {
            items.clear()
        }
        if (newData != null && newData.isNotEmpty()) {
            items.removeAll { it is PlaceholderItem }
            items.addAll(newData)
        }

        if (items.isEmpty()) {
            items.add(PlaceholderItem())
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
