/*
 * Holds the nullable share fields for a web page and is serialized by a generated Moshi adapter.
 */
package com.jalratix.fangyouquan.main.work

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebShareData(

    val shareTitle: String?,

    val webUrl: String?,

    val sharePic: String?,

    val description: String?,

    val scene: Int?
)
