/*
 * A cell factory for a section title in the cell2 list. It inflates ItemEstateHeardBinding into a
 * HeardViewHolder and uses the item_estate_heard layout id as its view type. The title text serves
 * as both name and id, so two cells with the same text share an id.
 */
package app.estate.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.databinding.ItemEstateHeardBinding

class HeardItemCell(val heardString: String) : CellFactory {
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val binding = ItemEstateHeardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeardViewHolder(binding, support)
    }
    override val viewType: Int get() {
        return LayoutIds.item_estate_heard
    }
    override val cellName: String get() {
        return heardString
    }
    override val cellId: String get() {
        return heardString
    }
}
