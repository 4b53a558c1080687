package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.data.MenuContent

class StatusMenuHandler(private val fragment: CustomerFragment) : (MenuContent) -> Unit {

    override fun invoke(it: MenuContent) {
        fragment.filterPopup.dismiss()
        // A non-numeric query value throws here.
        fragment.customerReq.fyqStatus = it.query.value.toInt()
        with(fragment.reportReq) {
            // Min and max get the same value, so the report range holds exactly one status.
            minStatus = it.query.value.toInt().toString()
            maxStatus = it.query.value.toInt().toString()
        }
        fragment.viewBinding.includeList.refreshLayout.autoRefresh()
    }

}
