/*
 * Binds one quit-report row: employee name, mobile, a quit label shown only when the shared
 * binding enables it, the company line, and up to three images. The label and each image pass
 * clicks to ItemCallback with the row position and a slot index. Bind skips any item that is not a
 * QuitReportItem.
 */
package app.report.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setThrottledClick
import app.report.ui.EmployeeListItems.BaseViewHolder
import app.report.ui.EmployeeListItems.ItemCallback
import app.report.ui.EmployeeListItems.ListItem
import app.ui.binding.ItemPmReinstatedBinding

internal class QuitReportViewHolder(
    private val binding: ItemPmReinstatedBinding,
    support: ItemCallback
) : BaseViewHolder(binding.root, support) {

    /**
     * The listeners are wired only once here; position is read at click time, so a rebound row
     * reports its current place.
     */
    init {
        binding.apply {
            tvQuit.setThrottledClick { support.notifyPassClick(position, 2) }
            img1.setThrottledClick { support.notifyImageClick(position, 0) }
            img2.setThrottledClick { support.notifyImageClick(position, 1) }
            img3.setThrottledClick { support.notifyImageClick(position, 2) }
        }
    }

    override fun bind(data: ListItem) {
        if(data is QuitReportItem) {
            binding.apply {
                val employee = data.reportData
                empName.text = employee.empName
                mobile.text = employee.mobile
                tvQuit.isVisible = sharedBinding.isQuitEnabled
                bindCompanyName(tvCompany, employee)

                val images = employee.otherImages
                // A null or empty list hides the whole image group instead of showing three blank
                // slots.
                if (images.isNullOrEmpty()) {
                    group.isGone = true
                } else {
                    group.isVisible = true
                    // Slots beyond the list are cleared and take no clicks
                    listOf(img1, img2, img3).forEachIndexed { slot, view ->
                        view.isEnabled = slot < images.size
                        if (slot >= images.size) view.setImageDrawable(null)
                    }
                    // Only the first three images are shown
                    images.forEachIndexed { index, image ->
                        when (index) {
                            0 -> sharedBinding.imageLoad.load(img1, image.filePath)
                            1 -> sharedBinding.imageLoad.load(img2, image.filePath)
                            2 -> sharedBinding.imageLoad.load(img3, image.filePath)
                            else -> {/* do nothing */
                            }
                        }

                    }
                }
            }
        }
    }
}
