package app.report.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setThrottledClick
import app.report.ui.EmployeeListItems.BaseViewHolder
import app.report.ui.EmployeeListItems.ItemCallback
import app.report.ui.EmployeeListItems.ListItem
import app.ui.binding.PhotoListItemBinding

/**
 * Holder for EmployeeReportItem rows. bind ignores any other ListItem type and leaves the views
 * unchanged.
 */
internal class EmployeeReportViewHolder(private val binding: PhotoListItemBinding,
                                        support: ItemCallback) : BaseViewHolder(binding.root, support) {

    /**
     * Listeners are set once per holder and read position when clicked, so a recycled holder
     * reports its current row.
     */
    init {
        binding.apply {
            // Sends pass code 3; QuitReportViewHolder sends 2.
            tvReinstated.setThrottledClick { support.notifyPassClick(position, 3) }
            // Indices 0 to 2 match the order of otherImages used in bind.
            img1.setThrottledClick { support.notifyImageClick(position, 0) }
            img2.setThrottledClick { support.notifyImageClick(position, 1) }
            img3.setThrottledClick { support.notifyImageClick(position, 2) }
        }
    }

    override fun bind(data: ListItem) {
        if(data is EmployeeReportItem) {
            binding.apply {
                val employee = data.reportData
                date.text = employee.empName
                price.text = employee.mobile
                tvReinstated.isVisible = support.isQuitEnabled
                tvCompany.bindCompanyName(employee)

                val images = employee.otherImages
                // A null list and an empty list both hide the whole image group.
                if (images.isNullOrEmpty()) {
                    group.isGone = true
                } else {
                    group.isVisible = true
                    // Only the first three images are shown
                    images.forEachIndexed { index, image ->
                        when (index) {
                            0 -> support.imageLoader.load(img1, image.filePath)
                            1 -> support.imageLoader.load(img2, image.filePath)
                            2 -> support.imageLoader.load(img3, image.filePath)
                            else -> {/* do nothing */
                            }
                        }

                    }
                }
            }
        }
    }
}
