/*
 * Shows a ranked list of search results that is fixed at construction, since listData is a val and
 * is never replaced. Item count and positions come straight from listData. Each row holder reads
 * its item by position, both when bound and when clicked. The clicked item is passed to
 * itemOnclick.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.fyq.getCityName
import app.res.ResourceIdMapF
import app.ui.binding.ItemHotSearchRuleBinding
import com.jalratix.fangyouquan.main.data.response.XFSearchData

class XfSearchAdapter(
    val listData: List<XFSearchData>,
    val itemOnclick: (XFSearchData) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder<XFSearchData>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<XFSearchData> {
        // The binding is inflated through its static inflate method, looked up by reflection
        val binding = ItemHotSearchRuleBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemHotSearchRuleBinding
        return XfSearchViewHolder(binding)
    }

    /**
     * Holders of other BaseViewHolder types are left unbound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<XFSearchData>, position: Int) {
        if (holder is XfSearchViewHolder) {
            holder.bind(listData[position])
        }
    }

    override fun getItemCount(): Int = listData.size

    inner class XfSearchViewHolder(private val binding: ItemHotSearchRuleBinding) :
        BaseViewHolder<XFSearchData>(binding) {
        init {
            // Looks the item up by the holder's position at click time instead of keeping the
            // bound item.
            binding.root.setOnClickListener {
                itemOnclick.invoke(listData[adapterPosition])
            }
        }

        override fun bind(data: XFSearchData) {
            // Reads the position once, so the badge and the rank text agree.
            val adapterPosition = adapterPosition
            // The first three ranks get their own badge, the rest share one showing the rank number
            when (adapterPosition) {
                0 -> binding.labelThree.setBackgroundResource(ResourceIdMapF.J0)
                1 -> binding.labelThree.setBackgroundResource(ResourceIdMapF.K0)
                2 -> binding.labelThree.setBackgroundResource(ResourceIdMapF.L0)
                else -> binding.labelThree.setBackgroundResource(ResourceIdMapF.M0)
            }
            // Positions 0 to 2 show only their badge; position 3 shows "4" and position 9 shows
            // "10".
            binding.labelThree.text = if (adapterPosition < 3) "" else (adapterPosition + 1).toString()
            binding.labelOne.text = data.estateExtName
            binding.labelFour.text = data.commssionAmountText
            binding.textCompanyName.text = data.ydCompanyName
            // The company line shows only when the name is non-empty and differs from
            // getCityName(), so a row named after the current city hides it.
            binding.textCompanyName.isVisible = !data.ydCompanyName.isNullOrEmpty() && getCityName() != data.ydCompanyName
        }
    }
}
