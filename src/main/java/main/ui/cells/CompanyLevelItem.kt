/*
 * Wraps one RespCompanyLevelData as a list cell. It uses deptId as the name and the data's
 * toString as the id, and builds a CompanyLevelHolder over an inflated company level layout.
 */
package main.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.RespCompanyLevelData
import com.jalratix.fangyouquan.main.databinding.ItemSearchCompanyLevelBinding

class CompanyLevelItem(val data: RespCompanyLevelData) : CellFactory {
    override val viewType: Int get() = LayoutIds.companyLevelItem

    override val cellName: String? get() = data.deptId

    /**
     * Two cells count as the same item only while their data print identically, so any change that
     * alters toString yields a new id.
     */
    override val cellId: String get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // the binding is inflated reflectively through its static inflate method
        val binding = ItemSearchCompanyLevelBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemSearchCompanyLevelBinding
        // The row is inflated with attachToParent false, so the list owns attaching it.
        return CompanyLevelHolder(binding, support)
    }
}
