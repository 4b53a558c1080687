package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 封装查询员工列表的请求参数
 * @param AuditStatus 审核状态
 * @param PageIndex 页码
 * @param PageSize 每页条数
 * @param StoreNameStr 店铺名称
 * @param FlagBelong 归属标记
 * @param IsShowImage 是否展示图片
 */
@JsonClass(generateAdapter = true)
class EmplolytReq(
    var AuditStatus:Int = 1,
    var PageIndex: Int = 1,
    val PageSize: Int = 10,
    var StoreNameStr:String? = null,
    val FlagBelong:Int = 2,
    val IsShowImage:Boolean = true
)
