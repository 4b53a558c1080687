/*
 * Request body holding an optional subject id and an online flag that defaults to 1.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetIsOnLineSubjectStatusReq(
        var specialSubjectId: Int? = null,
        var isOnLine: Int = 1

)
