package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so an empty JSON object gives all nulls.
 */
@JsonClass(generateAdapter = true)
data class ChannelDockerReq(

    var RoleID: Int? = null,

    var SelectEmpId: String? = null,

    var IsSelectOwnFollow: Boolean? = null,

    var IsRemoveOwn: Boolean? = null
)
