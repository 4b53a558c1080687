/*
 * Section row holding a "look more" view and a nested list of houses. Both report clicks to the
 * same listener: the view passes the section's position with code 310, and the nested rows pass
 * their own position with code 311.
 */
package app.estate.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.HouseListResponse

class HouseSectionViewHolder(
    itemView: View,
    private val listener: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(
    itemView
) {

    private val lookMoreView: AppCompatTextView = itemView.findViewById(ViewIds.tvLookMore)
    private val recyclerView: RecyclerView = itemView.findViewById(ViewIds.recyclerView)

    init {
        lookMoreView.setDebouncedClick {
            listener.invoke(bindingAdapterPosition, 310)
        }
    }

    fun bindHouses(list: List<HouseListResponse>) {
        // A new adapter is made on every bind, so a recycled section never shows the previous
        // section's houses.
        val adapter = HouseListAdapter(listener)
        recyclerView.adapter = adapter
        adapter.setHouses(list)
    }
}
