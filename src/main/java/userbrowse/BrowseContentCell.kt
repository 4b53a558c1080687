/*
 * Builds the content-style browse cell and the holder that draws it. createHolder inflates the
 * item binding for the parent and hands it, with the CellSupport, to the holder. bind then fills
 * the date, duration and content text from the cell's UserBrowseInfo. Taps are passed with the
 * holder's position to the support's itemClickCallback, if one is set.
 */
package userbrowse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import app.ui.binding.ImageInfoItemBinding

class BrowseContentCell(data: UserBrowseInfo) : BrowseCellBase(data) {

    override val viewType: Int
        get() = LayoutIds.browse_content_item

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Passing false leaves the inflated view unattached, so the list can attach it itself.
        val binding = ImageInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrowseContentHolder(binding, support)
    }

    class BrowseContentHolder(
        private val binding: ImageInfoItemBinding,
        support: CellSupport,
    ) : CellViewHolder(binding, support) {

        /**
         * As in the other browse holders, the last tap time is kept per holder inside the
         * listener's closure.
         */
        init {
            // clicks within 500 ms of the last handled one are ignored
            var lastClickTime = 0L
            binding.root.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    support.itemClickCallback?.invoke(bindingAdapterPosition)
                }
            }
        }

        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            // The base bind runs first. Views are filled only when the cell is a
            // BrowseContentCell, and any other cell type leaves them unchanged.
            super.bind(itemCell, payloads)
            if (itemCell is BrowseContentCell) {
                val browseContentData = itemCell.getBrowseInfo()
                // A null browseDate clears the date text.
                binding.extraView.text = browseContentData.browseDate?.timeText
                // The duration formatter is given the same view that receives its result.
                binding.valueView.text = browseContentData.formatBrowseDuration(binding.valueView)
                binding.titleView.text = browseContentData.contentStr
            }
        }
    }
}
