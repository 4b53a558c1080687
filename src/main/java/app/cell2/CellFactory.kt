package app.cell2

import android.view.ViewGroup
import cell.CellSupport
import cell.CellViewHolder

/**
 * Each implementation provides a view type and builds the holder that matches it.
 */
interface CellFactory {
    fun getViewType(): Int
    fun getCellName(): String
    fun getCellId(): String
    fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder
}
