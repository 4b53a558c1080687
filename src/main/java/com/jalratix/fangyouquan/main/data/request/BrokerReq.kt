/*
 * Request body of broker search filters, serialized by BrokerReqJsonAdapter under capitalized
 * keys; fields left unset keep the defaults below, such as page 1 of size 10.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerReq(

    var flagBelong: Int? = null,

    // 关键词
    var Keyword: String? = null,

    var pageIndex: Int = 1,

    val PageSize: Int = 10,

    var AuditStatus: Int = 2,

    var RemoveStatus: Array<Int?>? = arrayOf(0, 1),

    var IgnorePlatform: Boolean? = true,

    val IsShowImage: Boolean = true,

    var DockerEmpId: String? = null,

    var StoreNameStr: String? = null,

    var CompanyAndStoreNameStr: String? = null,

    var IsCurrEmpManager: Boolean? = null
)
