/*
 * Holds a growing list of house-detail responses and shows one HouseDetailViewHolder row per
 * entry, passing each row the click callback given at construction.
 */
package app.house

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import java.util.ArrayList

class JumpPlanAdapter(private val callBackListener: (View, HouseDetailResponse) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val houseDetailList = ArrayList<HouseDetailResponse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.houseDetailItem, parent, false)
        return HouseDetailViewHolder( itemView)
    }

    /**
     * Appends without checking for duplicates and redraws the whole list, so adding the same
     * response twice gives two rows.
     */
    fun addHouseDetail(houseDetailResponse: HouseDetailResponse) {
        houseDetailList.add(houseDetailResponse)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return houseDetailList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is HouseDetailViewHolder) holder.bind(houseDetailList[position], callBackListener)
    }

}
