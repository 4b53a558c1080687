/*
 * Backs a list of phone area codes, tracks one selected row and reports the chosen item to the
 * block given to the constructor. setData replaces the items and picks the selection by matching a
 * code or, when the code is null, by the checked flags; selectByValue reruns that choice on the
 * current items. Both end in setSelectedPosition, which refreshes the rows and then calls block
 * with the item at that position.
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

class PhonePopAdapter(private val context: Context, private val block: (PhoneAreaCodeData) -> Unit) : BaseAdapter() {

    private val items = ArrayList<PhoneAreaCodeData>()

    private var selectedPosition = -1

    /**
     * With no break the last matching item wins; if none matches, has stays false and neither the
     * selection nor block changes.
     */
    fun selectByValue(selectedCode: String?) {
        var has = false
        for (index in items.indices) {
            val item = items[index]
            if (selectedCode != null && selectedCode == item.value) {
                selectedPosition = index
                has = true
            } else if (selectedCode == null && item.checked) {
                selectedPosition = index
                has = true
            }
        }
        // The loop has already written selectedPosition, so only has decides whether the refresh
        // and callback run.
        setSelectedPosition(selectedPosition, has)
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
        // Forced, so block fires after every setData that finds a row; a non-null code with no
        // match leaves -1 and only refreshes.
        setSelectedPosition(selectedPosition, true)
    }

    /**
     * Neither refreshes the rows nor calls block.
     */
    fun clear() {
        selectedPosition = -1
        items.clear()
    }

    fun setSelectedPosition(position: Int, forceNotify: Boolean = false) {
        // e.g. passing the current position without force does nothing; -1 or an index past the
        // end refreshes but calls no block.
        if (forceNotify || selectedPosition != position) {
            selectedPosition = position
            notifyDataSetChanged()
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
            view = View.inflate(context, R.layout.item_phone_area, null)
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
