/*
 * Backs a list of phone area codes inflated from item_phone_area2, highlights one row and passes
 * the chosen item to block. setData picks the row by code or checked flag and always forces a
 * refresh and callback. selectByValue starts from the current selection and lets any item that
 * matches the value or is checked replace it. It then fires block only if the position moved.
 */
package app.coupon.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import res.R

class PhonePopAdapter2(private val context: Context, private val block: (PhoneAreaCodeData) -> Unit) : BaseAdapter() {

    private val items = ArrayList<PhoneAreaCodeData>()

    private var selectedPosition = -1

    /**
     * Example: [A checked, B with value "x"] and value "x" give 1; [A with value "x", B checked]
     * also give 1, since the later checked item overrides the match.
     */
    fun selectByValue(value: String) {
        var position = selectedPosition
        for (index in items.indices) {
            val item = items[index]
            if (value == item.value) {
                position = index
            } else if (item.checked) {
                position = index
            }
        }
        // Not forced, so block runs only when the position actually changes.
        setSelectedPosition(position, false)
    }

    fun setData(selectedCode: String?, list: List<PhoneAreaCodeData>) {
        items.clear()
        selectedPosition = -1
        for (index in list.indices) {
            val item = list[index]
            if (selectedCode != null && selectedCode == item.value) {
                selectedPosition = index
            } else if (selectedCode == null && item.checked) {
                selectedPosition = index
            }
            items.add(item)
        }
        // The loop already set selectedPosition, so without the force setSelectedPosition would
        // always see no change.
        setSelectedPosition(selectedPosition, true)
    }

    /**
     * Leaves the rows unrefreshed and block uncalled.
     */
    fun clear() {
        selectedPosition = -1
        items.clear()
    }

    fun setSelectedPosition(position: Int, forceNotify: Boolean = false) {
        if (forceNotify || selectedPosition != position) {
            selectedPosition = position
            notifyDataSetChanged()
            // getOrNull turns -1 or a stale index into null, so block is skipped then.
            getItem(selectedPosition)?.let {
                block.invoke(it)
            }
        }
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items.getOrNull(position)

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView != null) {
            view = convertView
            holder = view.tag as ViewHolder
        } else {
            view = View.inflate(context, R.layout.item_phone_area2, null)
            holder = ViewHolder()
            holder.tvText = view.findViewById(R.id.tvText)
            view.tag = holder
        }
        val item = items[position]
        holder.tvText.text = item.name
        if (selectedPosition == position) {
            holder.tvText.setTextColor(Color.parseColor("#EC1B23"))
        } else {
            holder.tvText.setTextColor(Color.parseColor("#666666"))
        }
        return view
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ViewHolder {
        lateinit var tvText: AppCompatTextView
    }
}
