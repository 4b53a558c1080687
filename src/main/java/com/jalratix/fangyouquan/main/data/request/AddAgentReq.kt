/*
 * Request model with three required strings and a nullable MobileCode, serialized through Moshi.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAgentReq(
    val EmpName: String,
    val MobileValue: String,
    val MobileCode: String?,
    val deptId: String
) {
}
