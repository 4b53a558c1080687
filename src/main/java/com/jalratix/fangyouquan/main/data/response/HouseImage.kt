package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 房源图片分类
 * @property PicTypeName String? 图片分类名
 * @property Images List<[Images]>? 图片列表
 */
@JsonClass(generateAdapter = true)
data class HouseImage(
        val PicTypeName: String?,
        val Images: List<Images>?
)
