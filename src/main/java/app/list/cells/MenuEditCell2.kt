/*
 * Wraps one MenuData as a list cell that inflates MenuEditItemBinding into a MenuEditHolder, whose
 * clicks go to menuClickListener. Name and id both come from the data's toString, so cells with
 * equal string forms count as the same item.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.MenuEditItemBinding
import com.jalratix.fangyouquan.main.data.response.MenuData

class MenuEditCell2(
    val data: MenuData
) : CellFactory {
    /**
     * Both this and MenuCell3 inflate MenuEditItemBinding, but MenuCell3 has its own view type.
     */
    override val viewType: Int
        get() = LayoutIds.menuEditItem

    override val cellName: String
        get() = data.toString()

    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        return MenuEditHolder(
            MenuEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }

}
