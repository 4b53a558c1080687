package viplevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.vip.list.VipHolderFactory
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.DateTime

/**
 * The VIP level form (SetVipLevelActivity) on a three-column grid: a header, one cell per level
 * (a third of the row each), then the validity dates on a full row. The picked level and the dates
 * live in the support's vipBean; with no levels one empty row shows.
 */
class VipAdapter(private val support: VipHolderFactory.VipSupport) : RecyclerView.Adapter<VipHolderFactory.VipViewHolder>() {
    private val factory = VipHolderFactory()
    private val items = ArrayList<VipHolderFactory.VipItem>()

    fun setItems(list: List<ConfigManagerData>?) {
        items.clear()
        if (list.isNullOrEmpty()) {
            items.add(VipHolderFactory.EmptyStateItem(true))
        } else {
            items.add(VipHolderFactory.HeaderItem())
            list.forEach { items.add(VipHolderFactory.DataItem(it)) }
            items.add(VipHolderFactory.DateItem())
        }
        notifyDataSetChanged()
    }

    fun clearItems() = setItems(null)

    /** The level at [position] becomes the picked one; every level cell redraws its check. */
    fun resetItem(position: Int) {
        val name = items.getOrNull(position)?.getData()?.name ?: return
        support.setCompanyLevel(name)
        notifyItemRangeChanged(0, items.size)
    }

    fun updateDate(isStart: Boolean, position: Int, time: DateTime) {
        support.updateDate(isStart, time)
        notifyItemChanged(position)
    }

    fun getSpanSizeAt(position: Int) = if (items.getOrNull(position)?.getViewType() == VipHolderFactory.getTypeLevel()) 1 else 3

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipHolderFactory.VipViewHolder =
        factory.createViewHolder(viewType, LayoutInflater.from(parent.context).inflate(viewType, parent, false), support)

    override fun onBindViewHolder(holder: VipHolderFactory.VipViewHolder, position: Int) = holder.bind(items[position])
}
