/*
 * Holds one complaint record for Moshi JSON conversion: the customer's details, an estate name, a
 * reply count, the replies, the attached files and the isCanSaveAgain flag.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintData(
    val cmId: Int,
    val RuleId: Int,
    val customerPhone: String,
    val customerName: String,
    val customerInfo: String,
    val CustomerEmpId: String,
    val customerDate: DateTime,
    val estateExtName: String,
    val repCount: Int,
    val mesReplys: List<MsgReplyData>,
    val mesFiles: List<MsgFileData>,
    val isCanSaveAgain: Boolean
)
