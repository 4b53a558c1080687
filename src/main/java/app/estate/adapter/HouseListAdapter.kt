/*
 * Lists houses inside a section, binding each row through HouseViewHolder and reporting clicks to
 * a listener shared with the enclosing section, passing the row position and code 311.
 */
package app.estate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.HouseListResponse

class HouseListAdapter(
    private val listener: (Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val houses = mutableListOf<HouseListResponse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = HouseViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.houseItem, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HouseViewHolder) {
            // The click handler is reattached on every bind and captures the position passed to
            // that bind.
            holder.itemView.setDebouncedClick {
                listener.invoke(position, 311)
            }
            holder.bind(houses[position])
        }
    }

    // Shows at most two houses.
    override fun getItemCount(): Int {
        // For example, 0 houses gives 0, 1 gives 1, and 5 give 2; the extra houses stay stored but
        // are never bound.
        return if(houses.size <= 2) houses.size else 2
    }

    fun setHouses(list: List<HouseListResponse>) {
        // Replaces the stored houses and redraws every row.
        houses.clear()
        houses.addAll(list)
        notifyDataSetChanged()
    }
}
