/*
 * Feeds house detail responses to a RecyclerView. Every row uses the jump-plan layout and a
 * JumpPlanViewHolder, and each holder receives the adapter's callback. The list only grows:
 * addHouse appends one response and rebinds the whole list.
 */
package app.house

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse

class HouseDetailAdapter(
    private val callback: (Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val houseList = ArrayList<HouseDetailResponse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row gets the same holder type whatever the position.
        return JumpPlanViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemJumpPlan, parent, false), callback)
    }

    fun addHouse(houseDetailResponse: HouseDetailResponse) {
        houseList.add(houseDetailResponse)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return houseList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JumpPlanViewHolder) {
            holder.bind(houseList[position])
        }
    }
}
