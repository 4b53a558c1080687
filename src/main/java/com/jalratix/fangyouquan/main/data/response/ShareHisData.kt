package com.jalratix.fangyouquan.main.data.response

/**
 * Every field is nullable, so any key may be missing or null without failing construction.
 */
data class ShareHisData(

    val DataId:String?,
    val FileUrl:String?,
    val HouseId:Int?,
    val MicShopID:Int?,
    val NoticeId:Int?,
    val RID:Int?,
    val ShareEmpID:String?,
    val ShareMark:String?,

    val ShareTitle:String?,
    val ShareType:Int?
)
