/*
 * Holds one store contract record that StoreContractInfoJsonAdapter decodes, with every field
 * nullable. It builds the validity period by passing the start date, the separator 至 and the end
 * date to SpanUtils.joinWithSymbol.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import app.activity.ktx.SpanUtils

/**
 * With generateAdapter = true, Moshi looks up StoreContractInfoJsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
data class StoreContractInfo(
    /**
     * 合同信息Id
     */
    val contractId: Int?,
    /**
     * 合同号
     */
    val contractNo: String?,
    /**
     * 合同结束日期
     */
    val endDate: String?,
    /**
     * 合同开始日期
     */
    val startDate: String?,
    /**
     * 是否可查看
     */
    val isCanLookList: Boolean?,
    /**
     * 合同状态
     */
    val statusContent: String?
) {
    /**
     * 有效期（开始日期至结束日期）
     */
    fun expirationDate() = SpanUtils.joinWithSymbol(startDate, "至", endDate)
}
