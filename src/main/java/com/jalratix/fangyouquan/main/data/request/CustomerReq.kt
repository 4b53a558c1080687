/*
 * Holds the filter, sort and paging fields for a customer list query, starting at page 1 with 10
 * rows sorted by ModDate descending; Parcelable so Android components can pass it.
 */
package com.jalratix.fangyouquan.main.data.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CustomerReq(
    var FYQStatus: Int? = null,
    var OrderBy: String? = "ModDate DESC",
    var pageIndex: Int = 1,
    var pageSize: Int = 10,
    var RemoveRuleId: Long? = null,
    var MinStatus: String? = null,
    var MaxStatus: String? = null,
    var customerMobileStr: String? = null,
    var CustLevel: String? = null,
    var ChannelName: String? = null,
    var secretKey: String? = null
) : Parcelable
