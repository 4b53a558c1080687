package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * The struct of Image
 *
 * @property PicUrl 图片url
 * @property PlayUrl 播放url
 */
@JsonClass(generateAdapter = true)
data class Images(
    val PicUrl: String?,
    val PlayUrl: String?
)
