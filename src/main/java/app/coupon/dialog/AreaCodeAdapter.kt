/*
 * Adapter for a list of phone area codes that paints the chosen row red and every other row grey,
 * and passes the tapped row's position to the callback. submitList appends entries and records the
 * position of the entry whose value matches the given value. When no position is recorded, each
 * row's own checked flag decides its colour. setSelectedIndex moves the highlight by redrawing
 * only the old row and the new row.
 */
package app.coupon.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData

class AreaCodeAdapter(private val callback: (Int) -> Unit) : RecyclerView.Adapter<AreaCodeAdapter.AreaCodeViewHolder>() {

    private val mList = java.util.ArrayList<PhoneAreaCodeData>(5)
    private var selectedIndex = -1

    fun getSelectedIndex() = selectedIndex

    fun getItem(position: Int) = mList.getOrNull(position)

    fun submitList(list: List<PhoneAreaCodeData>, selectedValue: String?) {
        if (selectedValue == null) {
            mList.addAll(list)
        } else {
            list.forEachIndexed { index, phoneAreaCodeData ->
                if (selectedValue == phoneAreaCodeData.value) {
                    // The item is added on the next line, so the current size is the position it
                    // will take: with an empty list and a match third in the input, the index is
                    // 2. If several entries match, the last one wins.
                    selectedIndex = mList.size
                }
                mList.add(phoneAreaCodeData)
            }
        }
    }

    class AreaCodeViewHolder(itemView: View, callback: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.tvText)

        init {
            itemView.setOnClickListener {
                // The callback can receive RecyclerView.NO_POSITION (-1); getItem then returns
                // null through getOrNull.
                callback.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaCodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_phone_area_code, parent, false)
        return AreaCodeViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: AreaCodeViewHolder, position: Int) {
        val item: PhoneAreaCodeData = mList[position]
        holder.textView.text = item.name
        // With no recorded selection (-1), rows use their checked flag; otherwise only the row at
        // selectedIndex is red.
        if (if (selectedIndex == -1) item.checked else selectedIndex == position) {
            holder.textView.setTextColor(Color.parseColor("#EC1B23"))
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666"))
        }
    }

    fun setSelectedIndex(index: Int) {
        // The old row is redrawn first so that it turns grey again once the index has moved.
        notifyItemChanged(selectedIndex)
        selectedIndex = index
        notifyItemChanged(selectedIndex)

    }

    override fun getItemCount() = mList.size
}
