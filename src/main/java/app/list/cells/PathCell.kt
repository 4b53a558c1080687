/*
 * Wraps a single path string as a row in the thematic house top layout. The path serves as both
 * name and id, so equal paths give equal name and id. createHolder inflates the binding through
 * its reflectively found static inflate and returns an ImageCellViewHolder.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.MyThematicHouseTopBinding

class PathCell(val path: String) : CellFactory {
    override val viewType: Int get() = LayoutIds.my_thematic_house_top
    override val cellName: String get() = path
    override val cellId: String get() = path

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 通过反射调用绑定类的 inflate 方法
        val binding = MyThematicHouseTopBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as MyThematicHouseTopBinding
        return ImageCellViewHolder(binding, support)
    }
}
