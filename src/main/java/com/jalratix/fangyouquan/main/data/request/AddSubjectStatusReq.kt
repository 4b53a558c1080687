package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Category is val and defaults to 2, so it cannot be changed after construction.
 */
@JsonClass(generateAdapter = true)
data class AddSubjectStatusReq(
    var SpecialSubjectId: Int? = null,
    val Category: Int = 2,
    var SpecialSubjectName: String? = null,
    var Introduction: String? = null,
    var IconUrl: String? = null,
    var ShareIconUrl: String? = null,
) {
}
