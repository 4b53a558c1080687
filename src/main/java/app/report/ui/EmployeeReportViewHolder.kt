/*
 * Binds one employee row: name and mobile into two text views, an action label shown only when the
 * shared binding enables it, a company line, and up to three thumbnails. Clicks on the label and
 * on each thumbnail are wired once at construction and passed to the shared ItemCallback with the
 * row position and a fixed slot number. Bind then fills the views each time the row is shown and
 * ignores items of any other type.
 */
package app.report.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setThrottledClick
import app.report.ui.EmployeeListItems.BaseViewHolder
import app.report.ui.EmployeeListItems.ItemCallback
import app.report.ui.EmployeeListItems.ListItem
import app.ui.binding.PhotoListItemBinding

internal class EmployeeReportViewHolder(private val binding: PhotoListItemBinding,
                                        support: ItemCallback) : BaseViewHolder(binding.root, support) {

    /**
     * Each listener reads position when the click fires, so it stays correct after the row is
     * bound to another item.
     */
    init {
        binding.apply {
            title.setThrottledClick { support.notifyPassClick(position, 3) }
            firstImage.setThrottledClick { support.notifyImageClick(position, 0) }
            secondImage.setThrottledClick { support.notifyImageClick(position, 1) }
            thirdImage.setThrottledClick { support.notifyImageClick(position, 2) }
        }
    }

    override fun bind(data: ListItem) {
        if(data is EmployeeReportItem) {
            binding.apply {
                val employee = data.reportData
                date.text = employee.empName
                price.text = employee.mobile
                title.isVisible = sharedBinding.isQuitEnabled
                bindCompanyName(subtitle, employee)

                val images = employee.otherImages
                if (images.isNullOrEmpty()) {
                    group.isGone = true
                } else {
                    group.isVisible = true
                    // With two images, slots 0 and 1 take clicks and slot 2 is blanked; clearing
                    // matters because an earlier bind may have left an image in that slot.
                    listOf(firstImage, secondImage, thirdImage).forEachIndexed { index, view ->
                        view.isClickable = index < images.size
                        if (index >= images.size) view.setImageDrawable(null)
                    }
                    // Only the first three images are shown
                    images.forEachIndexed { index, image ->
                        when (index) {
                            0 -> sharedBinding.imageLoad.load(firstImage, image.filePath)
                            1 -> sharedBinding.imageLoad.load(secondImage, image.filePath)
                            2 -> sharedBinding.imageLoad.load(thirdImage, image.filePath)
                            else -> {/* do nothing */
                            }
                        }

                    }
                }
            }
        }
    }
}
