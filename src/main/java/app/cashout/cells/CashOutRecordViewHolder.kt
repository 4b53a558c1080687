/*
 * Fills an exchange-record row from a CashOutRecordCell, and bindItem ignores every other cell
 * type. bindRecord first colors all eight value views, then writes the two formatted amounts, the
 * apply time and the audit remark.
 */
package app.cashout.cells

import android.graphics.Color
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.nav.PriceFormatter
import com.jalratix.fangyouquan.main.data.response.CashOutRecordData
import app.ui.binding.GuidelineTextBinding3 as ItemExchangeRecordBinding

class CashOutRecordViewHolder(private val binding: ItemExchangeRecordBinding, support: CellSupport) : CellViewHolder(binding, support) {
    override fun bindItem(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is CashOutRecordCell) {
            val data = itemCell.data
            bindRecord(data)
        }
    }

    private fun bindRecord(data: CashOutRecordData) {
        // Only status 3 gets the highlight color; every other status, including any unexpected
        // value, gets the normal color.
        applyTextColor(data.status == 3)
        binding.valueEight.text = PriceFormatter.formatPriceTrimmed(data.applyAmount)
        binding.valueSix.text = data.applyTime
        binding.valueFour.text = PriceFormatter.formatPriceTrimmed(data.receivedAmount)
        binding.valueTwo.text = data.auditRemark
    }

    /**
     * All eight views are recolored on each bind, so a recycled row never keeps the highlight from
     * a record it showed before.
     */
    private fun applyTextColor(highlighted: Boolean) {
        val highlightColor = Color.parseColor("#EE4848")
        val normalColor = Color.parseColor("#666666")
        val color = if (highlighted) highlightColor else normalColor
        binding.valueSeven.setTextColor(color)
        binding.valueEight.setTextColor(color)
        binding.valueFive.setTextColor(color)
        binding.valueSix.setTextColor(color)
        binding.valueThree.setTextColor(color)
        binding.valueFour.setTextColor(color)
        binding.valueOne.setTextColor(color)
        binding.valueTwo.setTextColor(color)
    }
}
