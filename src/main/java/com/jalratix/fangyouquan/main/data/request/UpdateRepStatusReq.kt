/*
 * Request body for a status change: CurStatus and NextStatus are required, while ReferralId and
 * the text fields default to null.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateRepStatusReq(
        var ReferralId: String? = null,
        var CurStatus:Int,
        var NextStatus: Int,
        var DoContent: String? = null,
        var DoOutId: String? = null,
        var InvalidRemark:String? = null
)
