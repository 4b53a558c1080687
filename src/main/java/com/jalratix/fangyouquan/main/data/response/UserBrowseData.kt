/*
 * Holds one browse-related response object whose seven properties are all nullable and have no
 * defaults.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with UserBrowseDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserBrowseData (
    /**
     * 用戶
     */
    val user: UBUser?,
    /**
     * 内容
     */
    val content: String?,
    /**
     * 分析旅程
     */
    val analysisContent: String?,
    /**
     * 啟源
     */
    val targetSource: String?,
    /**
     * 浏览过本房源
     */
    val userBrowseCount: Int?,
    /**
     * 其他浏览
     */
    val userBrowse: List<UBrowseData>?,
    /**
     * 浏览统计
     */
    val userBrowseNumber: List<UBNumber>?
)
