package com.jalratix.fangyouquan.main.ui.customer

import app.nav.ReportStatusUtils
import com.jalratix.fangyouquan.main.data.MenuContent

class StatusMenuHandler(private val fragment: CustomerFragment) : (MenuContent) -> Unit {

    override fun invoke(it: MenuContent) {
        fragment.filterPopup.dismiss()
        // A single status ("11") or a range ("10^19"); a range leaves FYQStatus unset.
        val (min, max) = ReportStatusUtils.parseMenuValue(it.query.value)
        fragment.customerReq.FYQStatus = it.query.value.toIntOrNull()
        fragment.customerReq.MinStatus = min.toString()
        fragment.customerReq.MaxStatus = max.toString()
        with(fragment.reportReq) {
            MinStatus = min.toString()
            MaxStatus = max.toString()
        }
        fragment.bindingOf.includedBinding.smartRefreshLayout.autoRefresh()
    }

}
