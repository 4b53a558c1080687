/*
 * Request body with one nullable field, written to JSON as EmpNameMobile.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DockerReq(
        var empNameMobile: String?
)
