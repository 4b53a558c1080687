/*
 * Holds one share record decoded from a JSON response, with every field except SHId allowed to be
 * null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses each property name as the JSON key, so the mixed casing must
 * match the payload exactly; a missing or null SHId fails parsing, while other absent fields
 * become null.
 */
@JsonClass(generateAdapter = true)
data class ShareData(
    val SHId: Int,
    val ShareEmpId: String?,
    val dataId: String?,
    val shareTitle: String?,
    val Title: String?,
    val shareMark: String?,
    val describe: String?,
    val districtName: String?,
    val shareTarget: String?,
    val ShareDate: DateTime?,
    val BrowseCnt: Int?,
    val SignCnt: Int?,
    val ShareCode: String?,
    val shareType: Int?,
    val filePath: String?,
    val ruleId: Int?,
    val nid: Int?,
    val EstateId: String?,
    val MicShopId: String?,
    val deleteStatus: Int?,
    val shareUrl: String?,
    val SettlementType: Int?,
    val IsPoster: Boolean?,
    val FullPropertyName: String?,
    val houseId: Int?,
    val CustCnt: Int?
)
