/*
 * A file record with a required Id and an optional type code and URL.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageFileData(
    val Id: String,
    val fileType: Int?,
    val fileUrl: String?
)
