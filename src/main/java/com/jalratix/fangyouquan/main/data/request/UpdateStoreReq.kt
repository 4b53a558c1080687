package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.squareup.moshi.JsonClass

/**
 * Name, ShopOwnerName and ShopOwnerMobile are required. Defaulted fields may be omitted, giving
 * FlagBelong 2 and FlagType 3.
 */
@JsonClass(generateAdapter = true)
data class UpdateStoreReq(
    val parentDeptId: String?, //父级门店
    val name: String,   //门店名称
    var address: String?,   //地址
    val shopOwnerName: String,  //店长名称
    val shopOwnerMobile: String,    //店长电话
    val dockerEmpId: String?, //对接人工号
    val deptId: String? = null, //门店唯一码
    val hroc_Code: String? = null, //门店Code
    val shopOwnerId: String? = null, //店长工号
    var lng: Double? = null, //经度
    var lat: Double? = null, //纬度
    val fileRelations: List<DeptFile>? = null, //附件
    val flagBelong:Int = 2, //业务标识
    val flagType : Int = 3 //门店类型
)
