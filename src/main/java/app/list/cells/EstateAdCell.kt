/*
 * Wraps one EstateListData as a list cell that inflates ChipCardItemBinding into an
 * EstateAdHolder. The cell name comes from ruleId and the id from the data's toString.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.ChipCardItemBinding
import com.jalratix.fangyouquan.main.data.response.EstateListData

class EstateAdCell(
    val data: EstateListData
) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.chipCardItem

    override val cellName: String
        get() = data.ruleId.toString()

    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {

        // The row is inflated with attachToParent false, so the list, not the inflater, adds it to
        // parent.
        return EstateAdHolder(
            ChipCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }
}
