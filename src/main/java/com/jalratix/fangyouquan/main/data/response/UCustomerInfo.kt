/*
 * Holds one customer record read from JSON; every field is nullable, so any absent key simply
 * stays null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UCustomerInfo(
   val customerID:String?,
    val userId:Int?,
    val mobile:String?,
    val createTime:String?,
    val channelRemark:String?,
    val custLevel:String?,
    val custTag:List<String>?,
    val shareCode:String?

)
