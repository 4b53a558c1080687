package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**********************
 * @Description: 浏览店铺或详情 响应数据
 **********************/
@JsonClass(generateAdapter = true)
data class ShopBrowData(
    val EstateID: String?,
    val BrowseDate: DateTime?,
    val UserId: Int,
    val NickName: String?,
    val AgentUrl: String?,
    val RID: Int,
    val TargetSource: String?,
    val ShareTarget: String?,
    val Content:String?
)
