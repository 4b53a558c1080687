/*
 * Shows house tags as tappable chips, with at most one selected at a time; selectedPosition tracks
 * it, and -1 means none. A tap toggles the selection and rebinds every row so only the selected
 * chip uses the highlight colour. It then passes the tapped view and tag to the listener.
 */
package app.house

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.HouseTagResponse

class TagAdapter(private val listener: (View, HouseTagResponse) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tagList by lazy {
        ArrayList<HouseTagResponse>()
    }
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemHouseTag, parent, false), selectedPosition
        )
    }


    /**
     * Replaces the whole list and redraws it, while selectedPosition keeps its current value.
     */
    fun submitTags(listData: List<HouseTagResponse>) {
        if (!tagList.isEmpty()) {
            tagList.clear()
        }
        tagList.addAll(listData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            holder.tagTextView.text = tagList[position].tagName
            val bg = tagList[position].tabBg
            // tabBg is converted with toInt() and used as a background resource id; a null value
            // skips the call.
            if (bg != null) {
                holder.tagTextView.setBackgroundResource(bg.toInt())
            }
            if (selectedPosition == position) {
                holder.tagTextView.setTextColor(Color.parseColor("#FFEE4848"))
            } else {
                holder.tagTextView.setTextColor(Color.WHITE)
            }
            holder.tagTextView.setDebouncedClick {
                // Tapping the already selected chip again clears the selection back to -1.
                selectedPosition = if (selectedPosition == position) {
                    -1
                } else {
                    position
                }
                notifyDataSetChanged()
                listener.invoke(holder.tagTextView, tagList[position])
            }
        }
    }
}
