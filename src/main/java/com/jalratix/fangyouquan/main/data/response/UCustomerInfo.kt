package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a missing or null JSON field leaves it null instead of failing
 * the parse.
 */
@JsonClass(generateAdapter = true)
data class UCustomerInfo(
   val CustomerID:String?,
    val UserId:Int?,
    val Mobile:String?,
    val CreateTime:String?,
    val ChannelRemark:String?,
    val CustLevel:String?,
    val CustTag:List<String>?,
    val ShareCode:String?

)
