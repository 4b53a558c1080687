/*
 * Holds one image record whose file path may be absent or null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImgInfo(
    val filePath: String?
)
