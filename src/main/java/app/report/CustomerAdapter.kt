/*
 * Feeds a RecyclerView from its own EditCustomerInfo list and picks a row layout per position from
 * the row's visInfo and the list size, which is why addItem and removeItem also refresh row 0 when
 * the count crosses two. areaListener is lateinit, so setAreaCodeListener must run before the
 * first holder is created, or onCreateViewHolder throws.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.ui.report.EditCustomerInfo
import com.jalratix.fangyouquan.main.ui.report.VisInfo

class CustomerAdapter(private val delListener: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var areaListener: (Int, Int) -> Unit
    private val items: ArrayList<EditCustomerInfo> = ArrayList()
    private var editable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).run {
            when (viewType) {
                0 -> inflate(LayoutIds.customerInfoRecyclerItem, parent, false).let {
                    CustomerInfoRecyclerHolder(it, delListener, areaListener)
                }
                else -> inflate(LayoutIds.customerInfoItem, parent, false).let {
                    CustomerInfoHolder(it, delListener, areaListener)
                }
            }
        }
    }

    fun addItem(item: EditCustomerInfo) {
        items.add(item)
        notifyItemInserted(items.size - 1)
        // A second item can turn the first row from the compact to the full layout.
        if (items.size == 2) notifyItemChanged(0)
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored; a position at or
     * past the size throws from removeAt.
     */
    fun removeItem(position: Int) {
        if (position < 0) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // The one row left can turn back to the compact layout.
        if (items.size == 1) notifyItemChanged(0)
    }

    fun setList(list: List<EditCustomerInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): EditCustomerInfo? = items.getOrNull(position)

    /**
     * Returns the backing list itself, so changes made through it skip every notify call.
     */
    fun getData(): ArrayList<EditCustomerInfo> = items

    fun getVisInfo(position: Int): VisInfo? = items.getOrNull(position)?.visInfo

    fun setAreaCodeListener(block: (Int, Int) -> Unit) {
        areaListener = block
    }

    /**
     * Sends no notify, so rows already bound keep the old flag until they are bound again.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Example: a single item with null visInfo is type 0; after a second item is added the
        // same row becomes type 1; any row with visInfo is always type 1.
        return if (items[position].visInfo == null && items.size < 2) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is CustomerInfoRecyclerHolder -> holder.bind(items[position], editable)
            holder is CustomerInfoHolder -> holder.bind(items[position], editable)
        }
    }

}
