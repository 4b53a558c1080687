/*
 * Request body holding one optional Content string, serialized with Moshi.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyReportReq(var Content: String? = null)
