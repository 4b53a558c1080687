package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 报备附件 (a report's file relations, each with its uploaded files).
 */
@JsonClass(generateAdapter = true)
data class ReportFileData(
    val fileRelations: List<FileRelations?>?,
    val referralId: String? = null
)
