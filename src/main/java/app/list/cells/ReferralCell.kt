/*
 * Wraps one ReferralViewData as a list cell keyed to the referralsItem layout id. It creates a
 * ReferralItemHolder over an inflated ReferralsItemBinding, and both its name and id are the
 * data's toString.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.ReferralsItemBinding
import model.data.ReferralViewData

class ReferralCell(
    val data: ReferralViewData
) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.referralsItem
    override val cellName: String
        get() = data.toString()
    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        return ReferralItemHolder(
            ReferralsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }
}
