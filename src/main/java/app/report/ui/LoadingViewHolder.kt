package app.report.ui

import app.report.ui.EmployeeListItems.BaseViewHolder
import app.report.ui.EmployeeListItems.ItemCallback
import app.report.ui.EmployeeListItems.ListItem
import com.jalratix.fangyouquan.main.databinding.ItemLoadingBinding

class LoadingViewHolder(binding: ItemLoadingBinding, support: ItemCallback) :
    BaseViewHolder(binding.root, support) {

    /**
     * Nothing to bind; the loading row shows only its static layout.
     */
    override fun bind(data: ListItem) {

    }
}
