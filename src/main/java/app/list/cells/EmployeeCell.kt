/*
 * Wraps one EmployeeData as a list cell for the review_item layout, and hands the inflated
 * ListDetailBinding to an EmployeeViewHolder.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import app.ui.binding.ListDetailBinding

class EmployeeCell(val data: EmployeeData) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.review_item
    /**
     * The name is the employee id, but the id is the whole record's toString(), so records that
     * share an employee id can still have different ids.
     */
    override val cellName: String
        get() = data.empId
    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vb = ListDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ListDetailBinding
        return EmployeeViewHolder(vb, support)
    }
}
