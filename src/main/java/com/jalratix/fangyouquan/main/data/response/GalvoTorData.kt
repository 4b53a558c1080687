package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any missing key decodes as null. Property names must match the JSON
 * keys exactly.
 */
@JsonClass(generateAdapter = true)
data class GalvoTorData(
    val BuildStyle: String?,
    val CustDemandId: Int?,
    val CustId: Int?,
    val CustMobile: String?,
    val CustName: String?,
    val DeptCustId: Int?,
    val EmpName: String?,
    val HopeTotalPrice: String?,
    val IntentionAddress: String?,
    val IntentionEstates: List<String>?,
    val IntentionReginName: String?,
    val Mobile: String?,
    val QudaoCustId: Int?,
    val QudaoCustType: String?,
    val QudaoName: String?, // 渠道名称
    val QudaoRemark: String?,
    val QudaoType: String?, // 渠道类型
    val CustRemark: String?,
)
