/*
 * Holder for special browse cells that writes the browse date, the duration and the content text.
 * It registers no click listener of its own.
 */
package userbrowse

import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import com.jalratix.fangyouquan.main.databinding.LayoutTrackSpecialItemBinding

class BrowseSpecialHolder(
    private val binding: LayoutTrackSpecialItemBinding,
    support: CellSupport,
) : CellViewHolder(binding, support) {

    override fun bind(itemCell: CellFactory, payloads: List<Any>) {
        // Any other cell type returns before a view is touched.
        if (itemCell !is BrowseSpecialCell) return

        val browseContentData = itemCell.getBrowseInfo()
        binding.dateText.text = browseContentData.browseDate?.timeText
        binding.durationText.text = browseContentData.formatBrowseDuration(binding.durationText)
        // A null contentStr shows as empty text rather than "null".
        binding.contentText.text = (browseContentData.contentStr ?: "")
    }
}
