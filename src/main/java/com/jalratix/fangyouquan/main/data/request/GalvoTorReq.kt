/*
 * Mutable request of optional string filters plus paging, starting at page 0 with size 20;
 * GalvoTorReqJsonAdapter serializes it under capitalized JSON keys.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalvoTorReq(
    var buildStyle: String? = null,
    var CompanyPath: String? = null,
    var DeptId: String?=null,
    var HopeTotalPrice: String?=null,
    var intentionEstate: String?=null,
    var IntentionReginName: String? =null,
    var OrderBy:String?=null,
    var pageIndex: Int = 0,
    var PageSize: Int = 20,
    var QudaoCustType:String?=null,
    var QudaoType: String? = null
)
