/*
 * Shows one contract row from a ContractDynamicsCell. Contract fields come from contractDynamics
 * and store contract fields come from storeContractInfo. When contractDynamics is null, the group
 * is hidden and each contract field falls back to an empty value. Tapping any view in the group
 * opens the contract detail page in WebActivity.
 */
package app.list.cells

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.ItemDetailBinding
import com.jalratix.fangyouquan.main.data.response.ContractDynamicsData
import com.jalratix.fangyouquan.main.ui.WebActivity

/**
 * 合同动态ViewHolder
 * 负责显示合同详细信息
 */
class ContractDynamicsHolder(private val binding: ItemDetailBinding, support: CellSupport) :
    CellViewHolder(binding, support) {
    @SuppressLint("SetTextI18n")
    override fun bind(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell is ContractDynamicsCell) {
            itemCell.apply {
                val data: ContractDynamicsData? = contractDynamics
                binding.groupView.isVisible = data != null
                // The listeners are set again on every bind so they capture the current row's URL.
                // A null URL opens WebActivity with an empty string.
                binding.groupView.referencedIds.forEach {
                    binding.root.findViewById<View>(it).setOnClickListener { view ->
                        WebActivity.start(view.context, data?.h5ContractDetailUrl ?: "")
                    }
                }
                binding.text2.text = data?.contractNo ?: ""
                binding.text1.text = data?.storeName ?: ""
                binding.text7.text = "上一步审核时间:" + (data?.lastAuditTime ?: "")
                binding.textLastAuditRemark.text = "审核理由:" + (data?.lastAuditRemark ?: "")
                binding.textLastAuditRemark.isVisible = data?.lastAuditRemark?.isNotEmpty() ?: false
                binding.text9.text = storeContractInfo.contractNo ?: ""
                binding.text5.text = storeContractInfo.expirationDate()
                // The overrule image shows only when lastLineType is 2, and it stays hidden when
                // data is null.
                binding.imageOverrule.isVisible = data?.lastLineType == 2
                binding.text10.text = data?.stringProcessScan()
                // The status is hidden when empty. Exactly "即将到期" gets opaque red, and any other
                // status gets the same red with A8 alpha.
                binding.text3.apply {
                    text = storeContractInfo.statusContent ?: ""
                    isVisible = text?.isNotEmpty() ?: false
                    setBackgroundColor(
                        if ((text == "即将到期")) Color.parseColor("#E92737") else Color.parseColor("#A8E92737")
                    )
                }
            }
        }
    }
}
