/*
 * Wraps one BonusDetailsData as a list cell for the bonus_details_item layout; its
 * BonusDetailsViewHolder reads the data back from this cell on each bind.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.request.BonusDetailsData
import com.jalratix.fangyouquan.main.databinding.BonusDetailsItemBinding

class BonusDetailsCell(val data: BonusDetailsData) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.bonus_details_item
    /**
     * Both identity values are data.toString(), so rows whose string forms are equal cannot be
     * told apart by name or id.
     */
    override val cellName: String
        get() = data.toString()
    override val cellId: String
        get() = data.toString()

    /**
     * Passing false keeps the inflated row detached from parent, and parent only supplies the
     * layout parameters.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vb = BonusDetailsItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as BonusDetailsItemBinding
        return BonusDetailsViewHolder(vb, support)
    }
}
