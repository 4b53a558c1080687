/*
 * Wraps one DetailItemData as a store list cell built as a StoreItemHolder. The name is the data's
 * leftName and the id is its full toString, so rows sharing a left label still differ by id.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.StoreItemBinding
import model.data.DetailItemData

class StoreCell2(
    val data: DetailItemData
) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.storeItem

    override val cellName: String
        get() = data.leftName
    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        return StoreItemHolder(
            StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }
}
