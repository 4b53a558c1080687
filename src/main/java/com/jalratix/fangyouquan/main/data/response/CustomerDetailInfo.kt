package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a key absent from the JSON leaves it null instead of failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class CustomerDetailInfo(
    val ChannelName: String?,
    val CustName: String?,
    val CustomerId: String?,
    val CustomerCode: String?,
    val CustomerIntention: IntentRegistrationDara?,
    val IsNeedImport: Boolean?,
    val Mobile: String?,
    val CustMobile2: String?,
    val Sex: Int?,
    val Age: Int?,
    val SexText: String?,
    val Tags: List<String>?,
    val ContractNumberCode: String?,
    val ContractNumberValue: String?,
    val UserId: Int?,
    val IsCanEditCustomerName: Boolean?
)
