package app.cell2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.ItemErrorBinding
import cell.CellSupport
import cell.CellViewHolder

class ErrorCellFactory : CellFactory {
    override fun getViewType(): Int = LayoutIds.errorCell

    /**
     * Passing parent with attach set to false gives the root the right layout params and leaves
     * attaching to the list.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // The binding is created reflectively through its static inflate factory
        val inflate = ItemErrorBinding::class.java
            .getMethod("c", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemErrorBinding
        // The cast throws if the reflective call returns anything other than ItemErrorBinding.
        return ErrorCellHolder(inflate, support)
    }

    override fun getCellName() = "VbDefaultErrorCell"
    override fun getCellId() = "VbDefaultErrorCell"
}
