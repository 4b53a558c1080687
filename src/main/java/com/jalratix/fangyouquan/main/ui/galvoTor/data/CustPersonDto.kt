/*
 * Carries one customer record parsed from JSON, including its change history, channel, intended
 * estates and dropdown configuration. The var properties (updateTime, custMobile, custName,
 * custRemark, customerIntentionEstate, isBumenEdit, wechatCode) can be reassigned after parsing,
 * unlike the rest.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.DropItemConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustPersonDto(
    val BuildStyle: String?,
    val ChangeLogs: List<ChangeLog>?,
    val CustCode: Int?,
    val CustDemandId: Int?,
    val CustId: Int?,
    val CreateTime: String?,
    var updateTime: String?,
    var custMobile: String?,
    var custName: String?,
    var custRemark: String?,
    val customerChannel: CustomerChannel?,
    var customerIntentionEstate: List<CustomerIntentionEstate>?,
    val dropItemConfig: DropItemConfig?,
    val ForwardId: Int?,
    val HopeTotalPrice: String?,
    val IntentionAddress: String?,
    val IntentionCityName: String?,
    val IntentionReginName: String?,
    var isBumenEdit: Boolean?,
    val Sex: Int?,
    var wechatCode: String?
)
