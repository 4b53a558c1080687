/*
 * Request body with attachment file IDs and a message type, title and text; only FileId lacks a
 * default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLeaveMsgReq(
    val FileId: List<String>,
    var MesType: Int = 0,
    var MesTitle: String = "",
    var MesInfo: String = ""
)
