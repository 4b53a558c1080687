/*
 * Wraps a whole list of menu entries as a single cell for the layout_top_menu layout, so the
 * entire list takes up one cell, which an ActionGroupViewHolder handles.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.MenuData
import app.ui.binding.LayoutTopMenuBinding

class MenuCell(
    val menus: List<MenuData>
) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.layout_top_menu

    /**
     * The name and the id are both the list's toString(), which joins each entry's string form in
     * list order.
     */
    override val cellName: String
        get() = menus.toString()
    override val cellId: String
        get() = menus.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vb = LayoutTopMenuBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as LayoutTopMenuBinding
        return ActionGroupViewHolder(vb, support)
    }
}
