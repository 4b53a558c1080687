/*
 * Wraps one cash-out record as a list cell with item_exchange_record as its view type, and creates
 * a CashOutRecordViewHolder that reads the record back from this cell when binding.
 */
package app.cashout.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.CashOutRecordData
import app.ui.binding.GuidelineTextBinding3 as ItemExchangeRecordBinding

class CashOutRecordCell(val data: CashOutRecordData) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.item_exchange_record

    /**
     * The name and the id both come from data.toString(), so two records with the same string form
     * report the same identity.
     */
    override val cellName: String
        get() = data.toString()
    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vb = ItemExchangeRecordBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemExchangeRecordBinding
        return CashOutRecordViewHolder(vb, support)
    }
}
