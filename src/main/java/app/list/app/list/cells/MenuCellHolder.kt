package app.list.cells

import cell.CellSupport
import cell.CellViewHolder
import app.cell2.CellFactory
import databinding.LayoutTopMenuItemBinding

/**
 * Row holder for MenuCell2; binding only loads the menu icon URL.
 */
class MenuCellHolder(
    private val menuBinding: LayoutTopMenuItemBinding,
    support: CellSupport
) : CellViewHolder(menuBinding, support) {


    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {

        if (itemCell is MenuCell2){
            val menuData = itemCell.data
            // Nothing is drawn when no imageDisplay is set.
            prop.imageDisplay?.displayUrl(menuBinding.menuIcon, menuData.IconUrl)
        }
    }
}
