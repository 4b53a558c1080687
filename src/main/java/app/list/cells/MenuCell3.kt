/*
 * Wraps one MenuData as a list cell that inflates MenuEditItemBinding into a MenuHolder. The
 * corner icon of that holder reports edit clicks through menuEditClickListener. Name and id both
 * come from the data's toString.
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

class MenuCell3(
    val data: MenuData
) : CellFactory {
    /**
     * View type keyed to MenuHolder, so it differs from MenuEditCell2's holder type.
     */
    override val viewType: Int
        get() = MenuHolder::class.java.hashCode()

    override val cellName: String
        get() = data.toString()

    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {

        return MenuHolder(
            MenuEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }
}
