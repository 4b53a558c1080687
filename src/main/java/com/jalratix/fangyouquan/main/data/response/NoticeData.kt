/*
 * Models one notice record read from JSON through Moshi. It has a required DateTime and integer
 * id, many nullable strings, and three mutable properties (title, type, status) with defaults that
 * are used when the JSON omits them.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeData(
    val addDate: DateTime,
    val addDateStr: String?,
    val CompanyPath: String?,
    val imgInfos: List<ImgInfo>?,
    val nId: Int,
    val newDetailPageUrl: String?,
    val noticeDescription: String?,
    val noticeInfor: String?,
    var noticeTitle: String = "",
    var noticeType: Int = 0,
    var Status: Int = 0,
    val targetValue: String?,
    val EstateExtName: String?,
    val tagName: String?,
    val isTop: Int?,
    val topPicUrl: String?
) {
    /**
     * Builds an instance with only the type set. It uses a DateTime made from 0L and null, id 0,
     * an empty title, status 0, and null for every nullable property.
     */
    constructor(noticeType: Int) : this(
        DateTime(0L, null),
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        "",
        noticeType,
        0,
        null,
        null,
        null,
        null,
        null
    )
}
