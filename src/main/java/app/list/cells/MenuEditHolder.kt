/*
 * Binds a MenuEditCell2's menu name, icon, corner icon and remind count onto the shared menu item
 * layout. Debounced clicks go to support.menuClickListener with a code: 1 for the corner icon, 10
 * for the whole row.
 */
package app.list.cells

import android.view.View
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.DrawableIds
import app.ui.binding.MenuEditItemBinding
import app.update.setOnSingleClickListener as setDebouncedClick

class MenuEditHolder(
    private val binding: MenuEditItemBinding,
    support: CellSupport
) : CellViewHolder(binding, support) {
    override fun bindItem(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell !is MenuEditCell2) return
        val menu = itemCell.data

        binding.tvMenuName.text = menu.menuName
        support.imageDisplay?.displayUrl(binding.imgIcon, menu.IconUrl)

        binding.tvIcon.apply {
            // The corner icon shows only in edit mode, and only for items whose isAdd is false.
            visibility = if (menu.isEdit && menu.isAdd.not()) View.VISIBLE else View.GONE
            setImageResource(DrawableIds.editMenuCornerIcon)

            setDebouncedClick {
                support.menuClickListener?.invoke(menu, 1)
            }
        }


        binding.tvRemindCount.apply {
            // The remind count is hidden in edit mode and whenever isShowRemindCount is false.
            visibility = if (menu.isEdit || menu.isShowRemindCount.not()) View.GONE else View.VISIBLE
            text = menu.remindCount()
        }

        // 整个item
        itemView.setDebouncedClick {
            support.menuClickListener?.invoke(menu, 10)
        }
    }
}
