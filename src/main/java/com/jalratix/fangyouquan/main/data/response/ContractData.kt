/*
 * Holds one contract record read from JSON, with every field nullable so that a key missing from
 * the input leaves null instead of failing. packageList turns the record into labelled rows for
 * display.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import util.StringUtil

/**
 * 合同信息
 */
@JsonClass(generateAdapter = true)
data class ContractData(
    /**
     * 公司名称
     */
    val CompanyName: String?,
    /**
     * 合同类型
     */
    val ContractFrameName: String?,
    /**
     * 合同ID
     */
    val ContractId: Int?,
    /**
     * 合同编号
     */
    val ContractNo: String?,
    /**
     * 有效状态识别码
     */
    val ContractStatus: Int?,
    /**
     * 有效状态
     */
    val ContractStatusStr: String?,
    /**
     * 合同主体
     */
    val ContractSubject: String?,
    /**
     * 部门
     */
    val DeptId: String?,
    /**
     * 有效结束日期
     */
    val EndDate: DateTime?,
    val IsDetail: Boolean?,
    /**
     * 归档日期
     */
    val KeepFileTime: String?,
    /**
     * 归档编号
     */
    val PlaceFileNo: String?,
    val RecordId: Int?,
    /**
     * 发起签约时间
     */
    val SignTime: String?,
    /**
     * 有效开始日期
     */
    val StartDate: DateTime?,
    /**
     * 合同状态识别码
     */
    val Status: Int?,
    /**
     * 合同状态
     */
    val StatusStr: String?,
    val StoreName: String?,
) {

    /**
     * Builds eight label/value rows in a fixed display order. Each absent string becomes an empty
     * string, so every row is always present. The mutable builder is copied by toList, so callers
     * receive a separate read-only list.
     */
    fun packageList(): List<Pair<String, String>> = mutableListOf<Pair<String, String>>().apply {
        add(Pair("合同编号：", ContractNo ?: ""))
        add(Pair("有效状态：", ContractStatusStr ?: ""))
        // Start and end times go to StringUtil.join with a " - " separator even when they are
        // null, so the text shown for a missing date depends on how that helper treats nulls.
        add(Pair("有效日期：", StringUtil.join(StartDate?.timeText, " - ", EndDate?.timeText)))
        add(Pair("合同类型：", ContractFrameName ?: ""))
        add(Pair("发起签约时间：", SignTime ?: ""))
        add(Pair("合同状态：", StatusStr ?: ""))
        add(Pair("归档编号：", PlaceFileNo ?: ""))
        add(Pair("归档日期：", KeepFileTime ?: ""))
    }.toList()
}
