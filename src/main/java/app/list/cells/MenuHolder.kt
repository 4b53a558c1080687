/*
 * Binds a MenuCell3's name and icon onto the shared menu layout. The corner icon is shown only
 * while isEdit is true, and a debounced click on it sends the holder position, code 2 and the menu
 * to menuEditClickListener.
 */
package app.list.cells

import android.view.View
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.DrawableIds
import app.ui.binding.MenuEditItemBinding
import app.update.setOnSingleClickListener as setDebouncedClick

class MenuHolder(
    private val binding: MenuEditItemBinding,
    support: CellSupport
) : CellViewHolder(binding, support) {
    override fun bindItem(itemCell: CellFactory, payloads: List<Any>) {
        // Unlike MenuEditHolder, this holder binds no row-level click and no remind count.
        if (itemCell !is MenuCell3) return
        val menu = itemCell.data

        binding.tvMenuName.text = menu.menuName
        support.imageDisplay?.displayUrl(binding.imgIcon, menu.IconUrl)

        binding.tvIcon.apply {
            visibility = if (menu.isEdit) View.VISIBLE else View.GONE
            setImageResource(DrawableIds.menuCornerIcon)

            setDebouncedClick {
                support.menuEditClickListener?.invoke(position, 2, menu)
            }
        }
    }
}
