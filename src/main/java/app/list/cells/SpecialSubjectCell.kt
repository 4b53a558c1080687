/*
 * Wraps one SpecialSubjectData as a list cell for the item_my_thematic_house layout; its holder is
 * a SpecialSubjectCell2 built from the inflated ItemMyThematicHouseBinding.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.SpecialSubjectData
import app.ui.binding.ItemMyThematicHouseBinding

class SpecialSubjectCell(
    val data: SpecialSubjectData
) : CellFactory{
    override val viewType: Int
        get() = LayoutIds.item_my_thematic_house

    /**
     * The name and the id are both data.toString(), so two records with equal string forms share
     * one identity.
     */
    override val cellName: String
        get() = data.toString()
    override val cellId: String
        get() = data.toString()

    /**
     * Passing false leaves the inflated view detached, and parent only provides the layout
     * parameters.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vd = ItemMyThematicHouseBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemMyThematicHouseBinding
        return SpecialSubjectCell2(vd, support)
    }
}
