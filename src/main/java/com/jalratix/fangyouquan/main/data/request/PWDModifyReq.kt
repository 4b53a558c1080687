/*
 * Request body with the old password, new password and confirmation, all required.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PWDModifyReq(
        val OldPwd: String,
        val NewPwd: String,
        val CheckNewPwd: String
)
