package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * RMId and ReplayDate are the only non-null fields, so parsing fails if either is null or absent.
 */
@JsonClass(generateAdapter = true)
data class MsgReplyData (
    val RMId: Int,  //id
    val OutId: Int?,   //发布id
    val ReplayEmpName: String?,  //回应人
    val ReplayDate: DateTime,   //回复时间
    val ReplayMes: String?,  //回复内容
    val ReplayEmpPath: String?,  //回复图片
    val ReplayEmpNameStr: String?
)
