/*
 * Renders an IntentRegistrationDara as a cell that holds its own nested list. On each bind the
 * holder shows or hides an edit link and an import link from the cell's flags, and turns sixteen
 * label/value pairs into ParamItemCells. It then submits them to a newly created
 * ReportDetailAdapter attached to the holder's list. Both links report to the same CellSupport
 * callback, each with its own 500 ms debounce. A null data object still yields all sixteen rows,
 * each with an empty value.
 */
package app.customer.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.SelectValueConfig
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.RecyclerListBinding2
import app.adapter.CellSupport
import app.adapter.CellViewHolder
import app.adapter.ReportDetailAdapter

/**
 * isNeedImport is nullable, and only true shows the import link. isCaseInfo hides the edit link.
 */
class CustomerDemandCell(val data: IntentRegistrationDara?, val isNeedImport: Boolean?,val isCaseInfo:Boolean = false) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.customerDemandCell

    override val cellName: String get() {
        return "CustomerDemandCell$data"
    }

    /**
     * The id is built from the prefix and the data's string form, so a null data object gives the
     * same id for every such cell.
     */
    override val cellId: String get() {
        return "CustomerDemandCell$data"
    }

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // 创建视图绑定
        val binding = RecyclerListBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomerDemandViewHolder(binding, support)
    }

    class CustomerDemandViewHolder(private val binding: RecyclerListBinding2, support: CellSupport) :
        CellViewHolder(binding, support) {

        init {
            // Each link keeps its own timestamp, so tapping edit and then import quickly lets both
            // through. Only repeats on the same link within 500 ms are dropped.
            var lastEditClickTime = 0L
            binding.subtitleText.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View) {
                    VdsAgent.onClick(this, view)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignore repeated clicks within 500 ms
                    if (currentTimeMillis - lastEditClickTime > 500L) {
                        lastEditClickTime = currentTimeMillis
                        support.callback?.invoke(view, adapterPosition)
                    }
                }
            })
            var lastImportClickTime = 0L
            binding.footerText.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View) {
                    VdsAgent.onClick(this, view)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignore repeated clicks within 500 ms
                    if (currentTimeMillis - lastImportClickTime > 500L) {
                        lastImportClickTime = currentTimeMillis
                        // The import link uses the same callback as the edit link, and the two
                        // calls differ only in the view argument.
                        support.callback?.invoke(view, adapterPosition)
                    }
                }
            })
        }

        /**
         * Name of the first config that has a selected value, or "" if none.
         */
        private fun selectedName(list: List<SelectValueConfig>?): String {
            // Picks the first config whose selectValue is non-null and non-empty. For configs [x
            // with "", y with "1"] it returns y's name. A null list, no match or a null name gives
            // "".
            return list?.find {
                it.selectValue.isNullOrEmpty().not()
            }?.name ?: ""
        }

        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            if (itemCell is CustomerDemandCell) {
                val data = itemCell.data
                val editVisibility = if (itemCell.isCaseInfo) View.GONE else View.VISIBLE
                binding.subtitleText.visibility = editVisibility
                VdsAgent.onSetViewVisibility(binding.subtitleText, editVisibility)
                // Visibility is computed fresh on every bind, so a recycled holder never keeps the
                // previous row's link state.
                val importVisibility = if (itemCell.isNeedImport == true) View.VISIBLE else View.GONE
                binding.footerText.visibility = importVisibility
                VdsAgent.onSetViewVisibility(binding.footerText, importVisibility)
                // Each bind creates a new adapter with a fresh CellSupport. Any previous adapter
                // on the list is replaced, not updated.
                val adapter = ReportDetailAdapter(CellSupport())
                // Row order follows this list. Both dropdown rows take the name of the selected
                // option, and the other rows take the raw field, or "" when data or the field is
                // null.
                adapter.submitList(listOf(
                    "购房资格" to selectedName(data?.dropItemConfig?.SeniorityConfig),
                    "购房资格所在地" to (data?.canBuyCity ?: ""),
                    "居住区域" to (data?.liveReginName ?: ""),
                    "工作区域" to (data?.workReginName ?: ""),
                    "意向区域" to (data?.intentionReginName ?: ""),
                    "意向楼盘" to (data?.estateName() ?: ""),
                    "置业目的" to (data?.buyPurpose ?: ""),
                    "面积需求" to (data?.hopeArea ?: ""),
                    "总价预算" to (data?.hopeTotalPrice ?: ""),
                    "产品需求" to (data?.buildStyle ?: ""),
                    "意向开发商" to (data?.intentionCompanyDev ?: ""),
                    "意向户型" to (data?.intentionHouseType ?: ""),
                    "购买意向度" to (data?.intentionBuyLevel ?: ""),
                    "付款方式" to (data?.payMode ?: ""),
                    "客户判定" to selectedName(data?.dropItemConfig?.CustLevelConfig),
                    "客户描述" to (data?.custRemark ?: ""),
                ).map {
                    // Each pair becomes one row. The row's id is its label, so every row here has
                    // a distinct id.
                    ParamItemCell(it)
                })
                binding.list.adapter = adapter
            }
        }
    }
}
