/*
 * Holds paging, status-range, ordering and text filter fields for a request, with defaults of page
 * 1, 10 rows and statuses 0 to 99.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * IsReferral is the only parameter without a default and the only val, so every caller must pass
 * it.
 */
@JsonClass(generateAdapter = true)
data class StoreManageReq(
        var PageIndex: Int = 1,
        var MinStatus: Int = 0,
        var MaxStatus: Int = 99,
        var StoreEmpId: String? = null,
        var StoreNameStr: String? = null,
        val IsReferral: Boolean,
        var StaffMobileStr: String? = null,
        var EstateExtNameStr: String? = null,
        var CustomerMobileStr: String? = null,
        var VisitMobileStr: String? = null,
        var PageSize: Int = 10,
        var ReferralOrderBy: String? = "ModDateDesc",
        var StoreManagerEmpId: String? = null,
        var ReportType: String? = null,
        var StoreManagerName: String? = null,
        var StoreEmpName: String? = null
)
