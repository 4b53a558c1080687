/*
 * Request body holding an on/off flag and a user type (default 0).
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateReqSpeech(
    var IsOpen: Boolean,
    var UserType: Int=0
)
