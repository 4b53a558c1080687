/*
 * Describes a department file group row. The name is the file id, the id is the file's string
 * form, and createHolder returns a DeptFileHolder.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.ItemFileRyBinding
import com.jalratix.fangyouquan.main.data.response.DeptFile

/**
 * 部门文档列表单元格
 * 封装部门文档数据
 */
class DeptFileCell(val file: DeptFile) : CellFactory {
    override val viewType: Int get() = LayoutIds.item_file_ry

    override val cellName: String get() = file.id.toString()

    override val cellId: String get() = file.toString()

    /**
     * inflate is looked up by reflection and called statically with attachToParent false. If the
     * method is missing, the call throws.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 通过反射调用绑定类的 inflate 方法
        val binding = ItemFileRyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as ItemFileRyBinding
        return DeptFileHolder(binding, support)
    }
}
