package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so a missing key and an explicit null both yield
 * null.
 */
@JsonClass(generateAdapter = true)
data class UserBrowseData (
    /**
     * 用戶
     */
    val User: UBUser?,
    /**
     * 内容
     */
    val Content: String?,
    /**
     * 分析旅程
     */
    val AnalysisContent: String?,
    /**
     * 啟源
     */
    val TargetSource: String?,
    /**
     * 浏览过本房源
     */
    val UserBrowseCount: Int?,
    /**
     * 其他浏览
     */
    val UserBrowse: List<UBrowseData>?,
    /**
     * 浏览统计
     */
    val UserBrowseNumber: List<UBNumber>?
)
