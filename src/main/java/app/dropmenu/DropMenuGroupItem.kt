/*
 * Wraps one titled group of menu contents as a list cell. The pair's string form serves as both
 * its name and its id. Each call to createHolder inflates a new form-screen binding and hands it,
 * with the shared support, to a PriceFilterCell.
 */
package app.dropmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.FormScreenBinding
import com.jalratix.fangyouquan.main.data.MenuContent

class DropMenuGroupItem(
    val data: Pair<String, List<MenuContent>>,
) : CellFactory {

    override val viewType get() = LayoutIds.itemDropMoreChild

    override val cellName get() = data.toString()

    /**
     * The id comes from the pair's string form, so two groups with the same title and equal
     * content lists get the same id.
     */
    override val cellId get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Creates the binding reflectively
        val binding = FormScreenBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as FormScreenBinding
        return PriceFilterCell(binding, support)
    }
}
