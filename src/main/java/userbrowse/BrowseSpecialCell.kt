/*
 * Builds the special browse cell. Its view type comes from a layout id, and createHolder makes a
 * LayoutTrackSpecialItemBinding for the parent and wraps it in a BrowseSpecialHolder.
 */
package userbrowse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import com.jalratix.fangyouquan.main.databinding.LayoutTrackSpecialItemBinding

class BrowseSpecialCell(data: UserBrowseInfo) : BrowseCellBase(data) {

    override val viewType: Int
        get() = LayoutIds.browse_special_item

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // the binding is inflated through its static factory looked up by reflection
        val binding = LayoutTrackSpecialItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as LayoutTrackSpecialItemBinding
        // The binding is built with attachToParent false, so the list attaches the root view
        // itself.
        return BrowseSpecialHolder(binding, support)
    }
}
