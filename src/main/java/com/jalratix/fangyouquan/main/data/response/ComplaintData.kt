package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi finds ComplaintDataJsonAdapter for this class by name. Every property is required and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class ComplaintData(
    val CMId: Int,
    val RuleId: Int,
    val CustomerPhone: String,
    val CustomerName: String,
    val CustomerInfo: String,
    val CustomerEmpId: String,
    val CustomerDate: DateTime,
    val EstateExtName: String,
    val RepCount: Int,
    val MesReplys: List<MsgReplyData>,
    val MesFiles: List<MsgFileData>,
    val IsCanSaveAgain: Boolean
)
