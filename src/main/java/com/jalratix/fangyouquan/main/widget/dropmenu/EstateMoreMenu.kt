/*
 * A filter panel that lists query options grouped by type in a RecyclerView and collects the
 * user's picks. Taps on items arrive through dataOnClickCallback and are kept in menuQueryMap, one
 * pick per query type. The reset button clears that map and rebinds every row. The confirm button
 * hands the collected queries to the QueryListener and then commits, which lets the hosting
 * container close. setMenuData fills the list.
 */
package com.jalratix.fangyouquan.main.widget.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.DividerDecoration
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import app.dropmenu.Committable
import app.dropmenu.DropMenuGroupItem
import app.dropmenu.FilterPanel
import app.dropmenu.QueryListener
import app.ui.binding.EstateMoreBinding
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery

class EstateMoreMenu(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : ConstraintLayout(context, attrs, defStyle), FilterPanel {

    constructor(context: Context) : this(context, null)

    /**
     * The list and buttons are wired in this constructor, which the one-argument constructor also
     * reaches. The lazy properties below are created on first use here.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        viewBinding.recyclerView.apply {
            addItemDecoration(DividerDecoration(context))
            adapter = moreMenuAdapter
        }
        viewBinding.resetButton.setOnClickListener {
            // Every row gets the same payload, so the adapter can rebind just that row.
            moreMenuAdapter.getItems().forEachIndexed { index, _ ->
                menuQueryMap.clear()
                moreMenuAdapter.notifyItemChanged(index, "RESTY")
            }
        }
        viewBinding.confirmButton.setOnClickListener {
            // Values come out in hash-map order, not in the order they were tapped.
            menuCallback?.onQueriesSelected(menuQueryMap.map { it.value })
            commitCallback?.commit()
        }

    }

    private var commitCallback: Committable? = null
    private var menuCallback: QueryListener? = null
    /**
     * The adapter's cell support reports taps back to dataOnClickCallback.
     */
    private val moreMenuAdapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setDataClickCallback(::dataOnClickCallback)
        })
    }
    /**
     * Keyed by query type, so a new pick of a type replaces the earlier one.
     */
    private val menuQueryMap: HashMap<String, MenuQuery> by lazy {
        hashMapOf()
    }
    private val viewBinding: EstateMoreBinding by lazy {
        // Inflates the layout and attaches it to this view on first access.
        EstateMoreBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun dataOnClickCallback(data: Any?, height: Int) {
        if (data is MenuQuery) {
            // 1 marks the query as selected
            if (height == 1) {
                menuQueryMap[data.type] = data
            } else {
                // Any other value removes the stored pick for that type, even if a different query
                // of that type was stored.
                menuQueryMap.remove(data.type)
            }
        }
    }

    fun setMenuData(temp: List<MenuContent>) {
        // groupBy keeps first-appearance order, so groups show in the order their types first
        // occur in temp.
        val listMap = temp.groupBy { it.query.type }
        val fileterList = arrayListOf<DropMenuGroupItem>()
        listMap.forEach { map ->
            val title = when (map.key) {
                "APrice" -> "单价"
                "TotalPrice" -> "总价"
                "DateCanLive" -> "交房时间"
                "EstSaleStatus" -> "楼盘状态"
                "EstType" -> "物业类型"
                "IntentionHouseFYQ" -> "房型"
                "Square" -> "面积"
                "LineName" -> "地铁"
                "HKPermit" -> "其他"
                else -> "Unknown"
            }
            // Each group becomes one row that pairs its display title with its options. Types not
            // listed above get the title Unknown.
            fileterList.add(DropMenuGroupItem(Pair(title, map.value)))
        }
        moreMenuAdapter.setItems(fileterList)
    }

    override fun setExpanded(isExpanded: Boolean) {
        super.setExpanded(isExpanded)
    }

    /**
     * Does nothing, so selections stay as they are when the container closes this panel or
     * switches away from it.
     */
    override fun reset() {

    }

    override fun setCommitCallback(callback: Committable) {
        this.commitCallback = callback
    }

    fun setMenuCallback(callback: QueryListener){
        this.menuCallback = callback
    }

    companion object
}
