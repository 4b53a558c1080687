/*
 * Feeds a RecyclerView from a mutable list of ListItem values that can hold report rows, a loading
 * placeholder or an empty placeholder. The view type of each item decides which holder
 * CustomerItemTypes.create builds, and every holder shares the same support object. A caller can
 * show the loading placeholder first, then loadItems either replaces the list or appends a page to
 * it.
 */
package report.ui2

import android.view.ViewGroup
import app.base.BaseItemAdapter
import app.base.ItemLoader
import com.jalratix.fangyouquan.main.data.response.ReportData

class ReportAdapter (private val support: CustomerItemTypes.ItemSupport): BaseItemAdapter<CustomerItemTypes.ListItem, CustomerItemTypes.BaseViewHolder>(),ItemLoader<CustomerItemTypes.ListItem>{

    /**
     * These single instances are the objects that showPlaceholder and loadItems put into the list.
     */
    private val loadingPlaceholder = CustomerItemTypes.PlaceholderItem()
    private val emptyPlaceholder = CustomerItemTypes.EmptyItem()

    fun showPlaceholder(){
        if(list.isEmpty()){
            list.add(loadingPlaceholder)
            notifyDataSetChanged()
        }
    }

    /**
     * Gives null both for a position outside the list and for an item whose getReport yields null.
     */
    fun getReportAt(position: Int): ReportData?{
        return list.getOrNull(position)?.getReport()
    }

    override fun onBindViewHolder(holder: CustomerItemTypes.BaseViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerItemTypes.BaseViewHolder {
        return CustomerItemTypes.create(viewType, parent, support)
    }

    /**
     * On reset an empty page becomes one empty placeholder, so the list never ends up with no
     * rows. Otherwise the page is appended and only the new range is announced.
     */
    override fun loadItems(temp: List<CustomerItemTypes.ListItem>, reset: Boolean) {
        if (reset) {
            list.clear()
            if(temp.isEmpty()){
                list.add(emptyPlaceholder)
            }else{
                list += temp
            }

            notifyDataSetChanged()
        } else {
            // For example, with 10 rows and a page of 5, this calls notifyItemRangeInserted(10,
            // 5).
            val oldSize = list.size
            list += temp
            notifyItemRangeInserted(oldSize, temp.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }
}
