package com.jalratix.fangyouquan.main.ui.customer

import app.nav.ReportStatusUtils
import com.jalratix.fangyouquan.main.data.MenuContent

class StatusMenuHandler(private val fragment: CustomerFragment) : (MenuContent) -> Unit {

    override fun invoke(it: MenuContent) {
        fragment.filterPopup.dismiss()
        // A single status ("11") or a range ("10^19"); a range leaves FYQStatus unset.
        // An empty value (the 客户 choice) clears both bounds, as an empty tab tag does.
        val (min, max) = ReportStatusUtils.parseMenuValue(it.query.value).map { v -> v.toString().takeIf { _ -> it.query.value.isNotEmpty() } }
        fragment.customerReq.FYQStatus = it.query.value.toIntOrNull()
        fragment.customerReq.MinStatus = min
        fragment.customerReq.MaxStatus = max
        with(fragment.reportReq) {
            MinStatus = min
            MaxStatus = max
        }
        fragment.bindingOf.includedBinding.smartRefreshLayout.autoRefresh()
    }

}
