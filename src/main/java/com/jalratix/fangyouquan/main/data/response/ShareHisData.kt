/*
 * Holds one share-history record with all-nullable fields, read by Moshi using keys that match
 * these property names exactly, case included.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareHisData(

    val DataId:String?,
    val fileUrl:String?,
    val houseId:Int?,
    val MicShopID:Int?,
    val noticeId:Int?,
    val rid:Int?,
    val ShareEmpID:String?,
    val shareMark:String?,

    val shareTitle:String?,
    val shareType:Int?
)
