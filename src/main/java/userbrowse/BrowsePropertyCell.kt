/*
 * Builds a browse cell that shows an image with price and commission rows, together with its
 * holder. createHolder inflates the row binding and wraps it with the CellSupport. bind reads the
 * cell's UserBrowseInfo, loads the image through the support's imageDisplay, and fills the title,
 * price, commission, date, duration and content text. Taps are throttled to one per half second
 * and passed by position to the support's itemClickCallback when it is set.
 */
package userbrowse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import app.ui.binding.ImageTextRowBinding

class BrowsePropertyCell(
    data: UserBrowseInfo,
) : BrowseCellBase(data) {

    override val viewType: Int
        get() = LayoutIds.browse_property_item

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val binding = ImageTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrowsePropertyHolder(binding, support)
    }

    class BrowsePropertyHolder(
        private val binding: ImageTextRowBinding,
        support: CellSupport,
    ) : CellViewHolder(binding, support) {

        init {
            // clicks within 500 ms of the last handled one are ignored
            var lastClickTime = 0L
            binding.root.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // bindingAdapterPosition is read when the tap happens, so the callback gets
                    // the row's current position in this holder's adapter.
                    support.itemClickCallback?.invoke(bindingAdapterPosition)
                }
            }
        }

        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            super.bind(itemCell, payloads)
            // Any cell that is not a BrowsePropertyCell goes through the base bind only.
            if (itemCell is BrowsePropertyCell) {
                val browseContentData = itemCell.getBrowseInfo()
                // With no imageDisplay on the support, the image step is skipped; a null fileUrl
                // is sent as an empty string.
                cellSupport.imageDisplay?.displayUrl(binding.iconStart, browseContentData.fileUrl.orEmpty())
                binding.subtitleText.text = browseContentData.title
                binding.statusText.text = browseContentData.priceText
                binding.detailText.text = browseContentData.commssionAmountText
                // A null browseDate clears the badge text.
                binding.badgeText.text = browseContentData.browseDate?.timeText
                // The duration formatter is given the same view it fills.
                binding.footerText.text = browseContentData.formatBrowseDuration(binding.footerText)
                binding.titleText.text = browseContentData.contentStr
            }
        }
    }
}
