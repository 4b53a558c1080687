/*
 * Describes a company detail row. Its name is the department id, its id is the data's string form,
 * and createHolder returns a CompanyDetailHolder.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.CompanyDetailBinding
import com.jalratix.fangyouquan.main.data.response.CompanyDetailData

/**
 * 公司详细信息列表单元格
 * 封装公司详细信息数据
 */
class CompanyDetailCell(val data: CompanyDetailData) : CellFactory {
    override val viewType: Int get() = LayoutIds.company_item_cell

    override val cellName: String get() = data.deptId.toString()

    override val cellId: String get() = data.toString()

    /**
     * The static inflate(LayoutInflater, ViewGroup, boolean) is looked up by reflection and
     * invoked with a null receiver. Passing false leaves attaching to the RecyclerView. If the
     * method is missing, the call throws.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 通过反射调用绑定类的 inflate 方法
        val binding = CompanyDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as CompanyDetailBinding
        return CompanyDetailHolder(binding, support)
    }
}
