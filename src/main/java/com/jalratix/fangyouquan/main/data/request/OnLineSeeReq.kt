/*
 * Request body holding a ReferralId and a Type that defaults to 0.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnLineSeeReq(
    var ReferralId: String,
    var Type: Int = 0
) {

}
