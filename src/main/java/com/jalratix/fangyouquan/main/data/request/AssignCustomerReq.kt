/*
 * Request body of four nullable fields, with ForwardType defaulting to 1, serialized by a
 * generated Moshi adapter.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssignCustomerReq(
    var ForwardType: Int? = 1,
    var QudaoCustId: Int? = null,
    var DeptCustId: Int? = null,
    var StaffIds: List<Int>? = null
)
