/*
 * Maps one customer demand record from JSON, and every property is nullable, so an omitted key or
 * a JSON null becomes null instead of an error.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds a FlowDataJsonAdapter-style adapter for this class from the annotation.
 */
@JsonClass(generateAdapter = true)
data class GalvoTorData(
    val buildStyle: String?,
    val custDemandId: Int?,
    val custId: Int?,
    val custMobile: String?,
    val custName: String?,
    val deptCustId: Int?,
    val empName: String?,
    val hopeTotalPrice: String?,
    val intentionAddress: String?,
    val intentionEstates: List<String>?,
    val intentionReginName: String?,
    val mobile: String?,
    val qudaoCustId: Int?,
    val qudaoCustType: String?,
    val qudaoName: String?, // 渠道名称
    val qudaoRemark: String?,
    val qudaoType: String?, // 渠道类型
    val custRemark: String?,
)
