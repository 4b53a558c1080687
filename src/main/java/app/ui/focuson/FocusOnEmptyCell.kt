package app.ui.focuson

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.FocusOnEmptyBinding

/**
 * Placeholder row with no data; its holder adds no binding of its own.
 */
class FocusOnEmptyCell(): CellFactory {

    override fun getViewType(): Int {
        return LayoutIds.FOCUS_ON_EMPTY_CELL
    }

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // The binding is inflated through its static inflate method, looked up by name
        val binding = FocusOnEmptyBinding::class.java
            .getMethod("c", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as FocusOnEmptyBinding
        return EmptyViewHolder(binding, support)
    }

    override fun getCellName(): String {
        // Empty strings give every FocusOnEmptyCell the same name and id, so any two instances
        // match each other.
        return ""
    }

    override fun getCellId(): String {
        return ""
    }

    inner class EmptyViewHolder(private val binding: FocusOnEmptyBinding, support: CellSupport): CellViewHolder(binding, support)
}
