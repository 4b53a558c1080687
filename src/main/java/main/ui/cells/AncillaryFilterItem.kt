/*
 * Describes one chip filter section for the cell list. Its title serves as both name and id, and
 * it builds an AncillaryFilterHolder around an inflated chip section layout.
 */
package main.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.AncillaryConfig
import app.ui.binding.ChipSectionBinding as ItemMoreFilterPopBinding

class AncillaryFilterItem(val keyString: String,val listData:List<AncillaryConfig>) : CellFactory {
    override val viewType: Int get() = LayoutIds.ancillaryFilterItem

    override val cellName: String? get() = keyString

    /**
     * Because the id is the title, two sections with the same keyString share an id.
     */
    override val cellId: String get() = keyString

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // the binding is inflated reflectively through its static inflate method
        val binding = ItemMoreFilterPopBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemMoreFilterPopBinding
        // The row is inflated with attachToParent false, leaving the list to attach it.
        return AncillaryFilterHolder(binding, support)
    }
}
