/*
 * Mutable request holding an optional subject id and an optional list of EstateRule.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOrDeleteSubjectEstateReq(
    var specialSubjectId: Int? = null,
    var Rules: List<EstateRule>? = null
) {
}
