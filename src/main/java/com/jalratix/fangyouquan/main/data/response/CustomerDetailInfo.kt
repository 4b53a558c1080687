/*
 * Holds a customer's detail record as sixteen nullable properties, so any value may be absent,
 * including nested intention data and tags; CustomerDetailInfoJsonAdapter reads and writes them
 * under PascalCase JSON keys.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerDetailInfo(
    val channelName: String?,
    val custName: String?,
    val customerId: String?,
    val customerCode: String?,
    val customerIntention: IntentRegistrationDara?,
    val isNeedImport: Boolean?,
    val mobile: String?,
    val custMobile2: String?,
    val sex: Int?,
    val age: Int?,
    val sexText: String?,
    val tags: List<String>?,
    val contractNumberCode: String?,
    val contractNumberValue: String?,
    val userId: Int?,
    val isCanEditCustomerName: Boolean?
)
