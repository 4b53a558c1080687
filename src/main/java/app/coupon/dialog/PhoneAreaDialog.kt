/*
 * Shows a bottom sheet that lists phone area codes, highlights one row and hands the tapped entry
 * to a callback. createContentView must run before setData, because setData uses the lateinit
 * adapter that createContentView creates. setData fills the private adapter, which picks the
 * highlighted row from the items' checked flags or from a code to match. A tap looks up the item,
 * passes it to the callback stored by setOnItemSelected and then dismisses the dialog.
 */
package app.coupon.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.appcompat.widget.AppCompatTextView
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.growingio.android.sdk.autoburry.VdsAgent
import res.R

class PhoneAreaDialog(context: Context) : BottomSheetDialog(context) {

    private lateinit var popAdapter: PhoneAreaDialogAdapter

    /**
     * Null until setOnItemSelected is called; a tap before that still dismisses the dialog but
     * reports nothing.
     */
    private var onItemSelected: ((PhoneAreaCodeData) -> Unit)? = null

    fun createContentView() {
        popAdapter = PhoneAreaDialogAdapter(context)
        val listView = ListView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adapter = popAdapter
            setOnItemClickListener { parent, view, position, id ->
                VdsAgent.lambdaOnItemClick(parent, view, position, id)
                // getItem returns null for an out-of-range position, so the callback is skipped
                // instead of throwing.
                popAdapter.getItem(position)?.let {
                    onItemSelected?.invoke(it)
                }
                // Runs only after the callback has returned.
                dismiss()
            }
        }
        setContentView(listView)
    }

    fun setData(list: List<PhoneAreaCodeData>, selectedCode: String?) {
        // A null or empty code falls back to the items' checked flags; any other code is compared
        // with each item's value.
        if (selectedCode.isNullOrEmpty()) {
            popAdapter.setItems(list)
        } else {
            popAdapter.setItemsAndSelect(list, selectedCode)
        }
    }

    fun setOnItemSelected(block: (PhoneAreaCodeData) -> Unit) {
        onItemSelected = block
    }

    private class PhoneAreaDialogAdapter(private val context: Context) : BaseAdapter() {

        /**
         * The adapter's own list, so later changes to the caller's list do not show here; each set
         * call replaces all of it.
         */
        private val items = ArrayList<PhoneAreaCodeData>(4)

        /**
         * Index of the highlighted row, or -1 for none; getView compares each position with it.
         */
        private var selectedPosition = -1

        fun setItems(list: List<PhoneAreaCodeData>) {
            items.clear()
            items.addAll(list)
            selectedPosition = -1
            // The first checked item wins, e.g. checked flags [false, true, true] give position 1.
            for (index in list.indices) {
                if (items[index].checked) {
                    selectedPosition = index
                    break
                }
            }
            notifyDataSetChanged()
        }

        fun setItemsAndSelect(list: List<PhoneAreaCodeData>, selectedCode: String?) {
            items.clear()
            items.addAll(list)
            updateSelection(selectedCode)
        }

        // A matching value ends the search; otherwise the last checked item is selected.
        private fun updateSelection(selectedCode: String?) {
            // For values ["86", "852", "853"] with item 2 checked, code "852" stops the loop at
            // index 1, while code "1" runs to the end and leaves index 2.
            selectedPosition = -1
            for (index in items.indices) {
                val item = items[index]
                if (item.checked) {
                    selectedPosition = index
                }
                if (selectedCode == item.value) {
                    selectedPosition = index
                    break
                }
            }
            notifyDataSetChanged()
        }

        override fun getCount() = items.size

        override fun getItem(position: Int) = items.getOrNull(position)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ViewHolder
            if (convertView != null) {
                view = convertView
                // Recycled rows carry the holder set in the inflate branch below, so the cast
                // relies on every row coming from this method.
                holder = view.tag as ViewHolder
            } else {
                view = View.inflate(context, R.layout.item_phone_area, null)
                holder = ViewHolder()
                holder.tvText = view.findViewById(R.id.tvText)
                view.tag = holder
            }
            val content = items[position]
            holder.tvText.text = content.name
            // Only the row at selectedPosition gets the first color; with -1 every row gets the
            // second.
            val colorStr = if (selectedPosition == position) "#EC1B23" else "#666666"
            holder.tvText.setTextColor(Color.parseColor(colorStr))
            return view
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }

    private class ViewHolder {
        lateinit var tvText: AppCompatTextView
    }

}
