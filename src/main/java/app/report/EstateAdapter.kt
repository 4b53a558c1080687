/*
 * Shows EditEstateInfo rows in a RecyclerView, using EstateViewHolder when a row's visInfo is null
 * and EstateAreaViewHolder otherwise. Both holders report clicks to clickListener as (position,
 * action), and each bind receives the current mode. areaListener is read only when an
 * EstateAreaViewHolder is created, so setAreaCodeListener must be called before any row with
 * visInfo is shown.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.ui.report.EditEstateInfo

/**
 * 带报备内容的楼盘列表
 */
class EstateAdapter(private val clickListener: (Int, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mode = 0
    private lateinit var areaListener: (Int, Int) -> Unit

    private val items: ArrayList<EditEstateInfo> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).run {
            if (viewType == 0) {
                inflate(LayoutIds.reportEstateItem, parent, false).let { EstateViewHolder(it, clickListener) }
            } else {
                inflate(LayoutIds.reportEstateAreaItem, parent, false).let { EstateAreaViewHolder(it, clickListener, areaListener) }
            }
        }
    }

    /**
     * Appends to the current rows rather than replacing them, then redraws the whole list.
     */
    fun addList(list: List<EditEstateInfo>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Negative indexes, such as NO_POSITION from a detached holder, are ignored.
     */
    fun removeItem(i: Int) {
        if (i < 0) return
        items.removeAt(i)
        notifyItemRemoved(i)
    }

    fun getData(): ArrayList<EditEstateInfo> {
        return items
    }

    fun setAreaCodeListener(block: (Int, Int) -> Unit) {
        areaListener = block
    }

    /**
     * Does not notify; the new mode reaches only rows bound afterwards.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].visInfo == null -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when {
            holder is EstateViewHolder -> holder.bind(items[position], mode)
            holder is EstateAreaViewHolder -> holder.bind(items[position], mode)
        }
    }

    companion object
}
