package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Rule菜单数据
 * @param AdTitle 广告题目
 * @param FileUrl 文件地址
 * @param ADID 广告ID
 * @param AdvertisType 广告分类
 */
@JsonClass(generateAdapter = true)
data class RuleMenuData(
        val fileUrl: String?,
        val ADID: Int,
        val adTitle: String,
        val advertisType: Int?
)
