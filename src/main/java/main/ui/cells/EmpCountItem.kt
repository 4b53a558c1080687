/*
 * Wraps one EmpCountData as a list cell. It uses empId for the name and the data's toString for
 * the id, and builds an EmpCountHolder over an inflated flow text layout.
 */
package main.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import app.ui.binding.FlowTextBinding as LayoutSelectAgentBinding

class EmpCountItem(val data: EmpCountData) : CellFactory {
    override val viewType: Int get() = LayoutIds.empCountItem

    override val cellName: String? get() = data.empId

    /**
     * A row stays the same item only while the data's string form is unchanged.
     */
    override val cellId: String get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // the binding is inflated reflectively through its static inflate method
        val binding = LayoutSelectAgentBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as LayoutSelectAgentBinding
        // The row is inflated with attachToParent false, leaving attachment to the list.
        return EmpCountHolder(binding, support)
    }
}
