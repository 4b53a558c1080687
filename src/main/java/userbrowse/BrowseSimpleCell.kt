/*
 * Builds the simple browse cell and its holder: one row with an icon, a title, the browse date,
 * the browse duration and the content text. createHolder inflates the row binding and pairs it
 * with the CellSupport. bind takes the cell's UserBrowseInfo and writes each field into its view.
 * Taps are throttled and go by position to the support's itemClickCallback.
 */
package userbrowse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import app.ui.binding.InfoRowBinding2

class BrowseSimpleCell(data: UserBrowseInfo) : BrowseCellBase(data) {

    override val viewType: Int
        get() = LayoutIds.browse_simple_item

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val binding = InfoRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrowseSimpleHolder(binding, support)
    }

    class BrowseSimpleHolder(
        private val binding: InfoRowBinding2,
        support: CellSupport,
    ) : CellViewHolder(binding, support) {

        init {
            // clicks within 500 ms of the last handled one are ignored
            var lastClickTime = 0L
            // The throttle time is held per holder in this listener's closure.
            binding.root.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    support.itemClickCallback?.invoke(bindingAdapterPosition)
                }
            }
        }

        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            super.bind(itemCell, payloads)
            // A cell of any other type runs through the base bind but leaves these views
            // untouched.
            if (itemCell is BrowseSimpleCell) {
                val browseContentData = itemCell.getBrowseInfo()
                // The image loads only when the support has an imageDisplay; a null fileUrl is
                // sent as an empty string.
                cellSupport.imageDisplay?.displayUrl(binding.iconLeft, browseContentData.fileUrl.orEmpty())
                binding.labelTwo.text = browseContentData.title
                // A null browseDate clears the footer text.
                binding.footerText.text = browseContentData.browseDate?.timeText
                binding.valueTwo.text = browseContentData.formatBrowseDuration(binding.valueTwo)
                binding.labelOne.text = browseContentData.contentStr
            }
        }
    }
}
