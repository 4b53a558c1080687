/*
 * Shows an incentive row with a title and tag labels built in code. The "all" button reports
 * clicks to the listener with the row position and code 400, and the rest of the row reports them
 * with code 401.
 */
package app.estate.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.IncentiveData
import com.google.android.material.chip.ChipGroup

class IncentiveViewHolder(itemView: View, private val listener: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val allButton: AppCompatTextView = itemView.findViewById(ViewIds.tvAll)
    private val descView: AppCompatTextView = itemView.findViewById(ViewIds.tvIncentiveDesc)
    private val chipGroup: ChipGroup = itemView.findViewById(ViewIds.chip_group)


    init {
        allButton.setOnClickListener {
            listener.invoke(bindingAdapterPosition, 400)
        }

        itemView.setOnClickListener {
            listener.invoke(bindingAdapterPosition, 401)
        }
    }
    
    /**
     * Each label becomes a plain TextView with the tag background and 10sp red text, appended in
     * list order.
     */
    private fun addTags(list: List<String>) {
        for(label in list) {
            val tagView = TextView(itemView.context)
            tagView.setBackgroundResource(DrawableIds.tagBackground)
            tagView.setTextColor(Color.parseColor("#FFEE4848"))
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
            tagView.text = label
            chipGroup.addView(tagView)
        }
    }
    
    fun bind(data: IncentiveData?) {
        descView.text = data?.title
        // Holders are recycled, so the previous item's tags are removed before new ones are added;
        // without this, tags would pile up across binds. With null data or a null tag list, the
        // title is cleared and no tags remain.
        chipGroup.removeAllViews()
        data?.ruleInspireTag?.let {
            addTags(it)
        }
    }
}
