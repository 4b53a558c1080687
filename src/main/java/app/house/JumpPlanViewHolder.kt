/*
 * Shows a house's jump commission plans in a horizontal list with a count line. The nested adapter
 * is created once per holder with the plan-click callback, and bind swaps in the current plans and
 * re-wires the count's click.
 */
package app.house

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.estate.adapter.JumpCommissionAdapter
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse

class JumpPlanViewHolder(
    itemView: View,
    val onPlanClick: (Int, Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val moreView: AppCompatTextView = itemView.findViewById(ViewIds.tvMorePlan)
    private val recyclerView: RecyclerView = itemView.findViewById(ViewIds.jumpRecyclerView)

    private val adapter = JumpCommissionAdapter(onPlanClick)

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    fun bind(houseDetailResponse: HouseDetailResponse) {
        // A null jumpCommissionList binds as no plans, so a recycled holder keeps nothing of the
        // previous row's plans.
        val jumpPlanList = houseDetailResponse.jumpCommissionList.orEmpty()
        adapter.setData(jumpPlanList)

        // The count is the size after a null list became empty: five plans read "共5个方案", and no
        // plans reads zero.
        moreView.text = "共" + jumpPlanList.size.toString() + "个方案"
        moreView.setDebouncedClick {
            // adapterPosition is read when the click happens, not at bind, so it gives the row's
            // current place; 160 is passed to the callback unchanged.
            onPlanClick.invoke(adapterPosition, 160)
        }
    }

}
