package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi matches JSON keys to these property names exactly, so renaming one breaks parsing; SHId is
 * non-null, so a missing or null value fails the whole object.
 */
@JsonClass(generateAdapter = true)
data class ShareData(
    val SHId: Int,
    val ShareEmpId: String?,
    val DataId: String?,
    val ShareTitle: String?,
    val Title: String?,
    val ShareMark: String?,
    val Describe: String?,
    val DistrictName: String?,
    val ShareTarget: String?,
    val ShareDate: DateTime?,
    val BrowseCnt: Int?,
    val SignCnt: Int?,
    val ShareCode: String?,
    val ShareType: Int?,
    val FilePath: String?,
    val RuleId: Int?,
    val NID: Int?,
    val EstateId: String?,
    val MicShopId: String?,
    val DeleteStatus: Int?,
    val ShareUrl: String?,
    val SettlementType: Int?,
    val IsPoster: Boolean?,
    val FullPropertyName: String?,
    val HouseId: Int?,
    val CustCnt: Int?
)
