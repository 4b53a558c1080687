/*
 * Subject request whose fields are all nullable and default to null, except Category, which is 2
 * when not given.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSubjectStatusReq(
    var specialSubjectId: Int? = null,
    val Category: Int = 2,
    var specialSubjectName: String? = null,
    var introduction: String? = null,
    var iconUrl: String? = null,
    var shareIconUrl: String? = null,
) {
}
