package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 报备管理条目 (a report with its files).
 */
@JsonClass(generateAdapter = true)
data class ReportManageData(
    val report: ReportData,
    val reportFile: ReportFileData?
)
