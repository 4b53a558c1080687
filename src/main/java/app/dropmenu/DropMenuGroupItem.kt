package app.dropmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.ItemDropMoreChildBinding
import com.jalratix.fangyouquan.main.data.MenuContent

class DropMenuGroupItem(
    val data: Pair<String, List<MenuContent>>,
) : CellFactory {

    override fun getViewType() = LayoutIds.itemDropMoreChild

    override fun getCellName() = data.toString()

    override fun getCellId() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Creates the binding reflectively
        val binding = ItemDropMoreChildBinding::class.java.getMethod(
            "",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as ItemDropMoreChildBinding
        return CacheStore(binding, support)
    }
}
