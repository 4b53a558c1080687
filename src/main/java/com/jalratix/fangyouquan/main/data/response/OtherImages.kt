/*
 * Holds one image's file id, name, path and numeric type, each optional.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherImages(
    val fileId:String?,
    val fileName:String?,
    val filePath:String?,
    val imageType:Int?
)
