/*
 * Builds the tagged browse cell and its holder, which show an image, title, price, commission,
 * date, duration, content text and a row of tags. cellName and cellId are rebuilt here from
 * getBrowseInfo(), in the same way as in the base class. createHolder inflates the binding and
 * wraps it with the CellSupport. bind fills each view from the cell's UserBrowseInfo, and
 * throttled taps reach the support's itemClickCallback by position.
 */
package userbrowse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import app.ui.binding.BrowseTaggedItemBinding

class BrowseTaggedCell(data: UserBrowseInfo) : BrowseCellBase(data) {

    override val viewType: Int
        get() = LayoutIds.browse_tagged_item

    /**
     * Fields are joined with no separator: targetValue "7", title "A" and contentStr "B" give
     * "7AB".
     */
    override val cellName: String
        get() = "${getBrowseInfo().targetValue}${getBrowseInfo().title}${getBrowseInfo().contentStr}"

    /**
     * A null contentStr gives the text "null".
     */
    override val cellId: String
        get() = "${getBrowseInfo().contentStr}"

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val binding = BrowseTaggedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrowseTaggedHolder(binding, support)
    }

    class BrowseTaggedHolder(
        private val binding: BrowseTaggedItemBinding,
        support: CellSupport,
    ) : CellViewHolder(binding, support) {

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
            super.bind(itemCell, payloads)
            if (itemCell is BrowseTaggedCell) {
                val item = itemCell.getBrowseInfo()
                // The image step is skipped when the support has no imageDisplay; a null fileUrl
                // is sent as an empty string.
                cellSupport.imageDisplay?.displayUrl(binding.ivImg, item.fileUrl.orEmpty())
                binding.titleText.text = item.title
                binding.priceText.text = item.priceText
                binding.commissionText.text = item.commssionAmountText
                // A null browseDate clears the date text.
                binding.dateText.text = item.browseDate?.timeText
                binding.durationText.text = item.formatBrowseDuration(binding.durationText)
                binding.contentText.text = item.contentStr

                // A null or empty label list hides the tag row, and any entries show it.
                binding.flexTag.visibility = if (item.lables.isNullOrEmpty()) View.GONE else View.VISIBLE
                // setTags runs whenever the list is non-null, so an empty list is still passed
                // while the row stays hidden. A null list leaves the previous tags in the hidden
                // view.
                item.lables?.let {
                    binding.flexTag.setTags(it)
                }
            }
        }
    }
}
