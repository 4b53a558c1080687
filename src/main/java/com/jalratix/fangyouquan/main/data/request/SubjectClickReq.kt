package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * @Description 专题点击
 */
@JsonClass(generateAdapter = true)
data class SubjectClickReq(
    var specialSubjectId: Int? = null,
    var ClickSource: Int = 1
)
