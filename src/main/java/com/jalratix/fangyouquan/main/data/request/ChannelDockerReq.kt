/*
 * Request options for a channel docker lookup; every field is nullable and defaults to null.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelDockerReq(

    var roleID: Int? = null,

    var selectEmpId: String? = null,

    var isSelectOwnFollow: Boolean? = null,

    var IsRemoveOwn: Boolean? = null
)
