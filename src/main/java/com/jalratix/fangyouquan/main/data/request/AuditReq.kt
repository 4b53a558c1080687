/*
 * Request with a nullable ParentId and a FlagBelong defaulting to 1.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuditReq(
    var ParentId: String?,
    val FlagBelong: Int = 1
)
