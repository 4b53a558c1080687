/*
 * Shows a company's VIP levels in a RecyclerView, or a single placeholder row when there are none.
 * updateItems and removeItem change the list and the empty flag together, and the count and view
 * type are read from that flag. The view type is the layout id that onCreateViewHolder inflates.
 * Taps reach the screen only through builder.callback, which gets the adapter position and a click
 * type.
 */
package app.vip.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.RespNowVipData

/**
 * A company's VIP levels, one row each: icon, level, discount, status and validity, with edit and
 * delete for levels marked editable. With no levels (or after a failed load) one empty row shows;
 * tapping it reloads (click type -1).
 */
class VipAdapter(private val builder: VipItemConfig.VipAdapterBuilder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<RespNowVipData>()
    /**
     * Set only when an update or removal leaves items empty; while it is set, the adapter reports
     * exactly one row.
     */
    private var empty = false

    fun getItem(position: Int): RespNowVipData? = items.getOrNull(position)

    fun updateItems(list: List<RespNowVipData>?) {
        items.clear()
        list?.let { items.addAll(it) }
        // For example, a list of 3 gives empty false and 3 rows, while null or an empty list gives
        // empty true and 1 row.
        empty = items.isEmpty()
        notifyDataSetChanged()
    }

    fun showEmptyView() = updateItems(null)

    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        // Removing the last remaining row, e.g. removeItem(0) on a one-item list, switches to the
        // empty row through a full refresh instead of a remove animation.
        if (items.isEmpty()) showEmptyView() else notifyItemRemoved(position)
    }

    override fun getItemCount() = if (empty) 1 else items.size

    override fun getItemViewType(position: Int) = if (empty) LayoutIds.item_empty else LayoutIds.item_now_vip

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // viewType is a layout id, so it is inflated directly; any other type gets a plain holder
        // for the empty row.
        return if (viewType == LayoutIds.item_now_vip) LevelHolder(view) else object : RecyclerView.ViewHolder(view) {
            init {
                view.setOnClickListener { builder.callback(bindingAdapterPosition, -1) }
            }
        }
    }

    /**
     * Only level holders are bound, so items is never indexed while the empty row is showing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LevelHolder)?.bind(items[position])
    }

    private inner class LevelHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon = view.findViewById<AppCompatImageView>(ViewIds.imgVipIcon)
        private val level = view.findViewById<AppCompatTextView>(ViewIds.tvVipLevel)
        private val company = view.findViewById<AppCompatTextView>(ViewIds.tvVipCompany)
        private val discount = view.findViewById<AppCompatTextView>(ViewIds.tvVipDiscount)
        private val status = view.findViewById<AppCompatTextView>(ViewIds.tvVipStatus)
        private val date = view.findViewById<AppCompatTextView>(ViewIds.tvVipDate)
        private val edit = view.findViewById<AppCompatTextView>(ViewIds.tvVipEdit)
        private val delete = view.findViewById<AppCompatTextView>(ViewIds.tvVipDelete)

        init {
            edit.setOnClickListener { builder.callback(bindingAdapterPosition, 2) }
            delete.setOnClickListener { builder.callback(bindingAdapterPosition, 1) }
        }

        fun bind(data: RespNowVipData) {
            builder.imageLoad.load(icon, data.Icon, 0)
            level.text = data.companyLevel
            // If the item has no company name, the name set on the builder is used.
            company.text = data.CompanyName ?: builder.companyName
            discount.text = "平台折扣：${data.Discount ?: ""}"
            status.text = data.LevelStatusStr
            // When both dates are null, the row shows just "-".
            date.text = "${data.startDate?.timeText ?: ""}-${data.endDate?.timeText ?: ""}"
            // isEdit is nullable; only a true value shows the edit and delete buttons.
            edit.isVisible = data.isEdit == true
            delete.isVisible = data.isEdit == true
        }
    }
}
