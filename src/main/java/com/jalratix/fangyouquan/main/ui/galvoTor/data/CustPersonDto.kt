package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.DropItemConfig
import com.squareup.moshi.JsonClass

/**
 * UpdateTime, CustMobile, CustName, CustRemark, CustomerIntentionEstate, IsBumenEdit and
 * WechatCode can be reassigned. Because they take part in equals and hashCode, changing them
 * changes both.
 */
@JsonClass(generateAdapter = true)
data class CustPersonDto(
    val BuildStyle: String?,
    val ChangeLogs: List<ChangeLog>?,
    val CustCode: Int?,
    val CustDemandId: Int?,
    val CustId: Int?,
    val CreateTime: String?,
    var UpdateTime: String?,
    var CustMobile: String?,
    var CustName: String?,
    var CustRemark: String?,
    val CustomerChannel: CustomerChannel?,
    var CustomerIntentionEstate: List<CustomerIntentionEstate>?,
    val DropItemConfig: DropItemConfig?,
    val ForwardId: Int?,
    val HopeTotalPrice: String?,
    val IntentionAddress: String?,
    val IntentionCityName: String?,
    val IntentionReginName: String?,
    var IsBumenEdit: Boolean?,
    val Sex: Int?,
    var WechatCode: String?
)
