/*
 * Shows a house's disclaimers as a single RecyclerView row: setHouseDetail stores the response and
 * refreshes, getItemCount decides whether that row exists, and onBindViewHolder hands the whole
 * response to the holder.
 */
package app.house

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse

class DisclaimerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var houseDetailResponse: HouseDetailResponse

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.disclaimerItem, parent, false)
        return DisclaimerViewHolder( itemView)
    }

    fun setHouseDetail(houseDetailResponse: HouseDetailResponse) {
        this.houseDetailResponse = houseDetailResponse
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Before setHouseDetail runs, the lateinit field is unset and reading it would throw;
        // reporting zero rows keeps onBindViewHolder from ever reaching it.
        if (!this::houseDetailResponse.isInitialized) return 0
        val disclaimerList = houseDetailResponse.disclaimers
        if (disclaimerList == null || disclaimerList.isEmpty()) return 0
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DisclaimerViewHolder) holder.bind(houseDetailResponse)
    }

}
