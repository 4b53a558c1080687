package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

//投诉新房楼盘搜索列表 参数app
@JsonClass(generateAdapter = true)
data class ComplaintEstateReq (
    var PageIndex: Int = 1,

    var SearchTest: String? = null, //搜索关键词（楼盘名称）

    val PageSize: Int = 20, //默认20条
)
