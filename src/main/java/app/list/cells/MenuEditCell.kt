/*
 * Wraps a keyed list of menu entries as one cell for the layout_top_menu_edit layout. It inflates
 * a ListWithHeaderBinding and hands it to a MenuGroupViewHolder.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.MenuData
import app.ui.binding.ListWithHeaderBinding

class MenuEditCell(
    val key: String,
    val menus: List<MenuData>
) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.layout_top_menu_edit

    /**
     * The name is the fixed key, but the id follows the menu list's toString(), so the same key
     * can carry different ids as its menus change.
     */
    override val cellName: String
        get() = key
    override val cellId: String get() = menus.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vb = ListWithHeaderBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ListWithHeaderBinding
        return MenuGroupViewHolder(vb, support)
    }
}
