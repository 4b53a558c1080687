package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 提现记录 (one cash-out application; status 3 is shown highlighted).
 */
@JsonClass(generateAdapter = true)
data class CashOutRecordData(
    val status: Int?,
    val applyAmount: Double?,
    val applyTime: String?,
    val receivedAmount: Double?,
    val auditRemark: String?
)
