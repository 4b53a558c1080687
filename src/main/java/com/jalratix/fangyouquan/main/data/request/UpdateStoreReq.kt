package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.squareup.moshi.JsonClass

/**
 * Name, ShopOwnerName and ShopOwnerMobile are required. Defaulted fields may be omitted, giving
 * FlagBelong 2 and FlagType 3.
 */
@JsonClass(generateAdapter = true)
data class UpdateStoreReq(
    val ParentDeptId: String?, //父级门店
    val Name: String,   //门店名称
    var Address: String?,   //地址
    val ShopOwnerName: String,  //店长名称
    val ShopOwnerMobile: String,    //店长电话
    val DockerEmpId: String?, //对接人工号
    val DeptId: String? = null, //门店唯一码
    val Hroc_Code: String? = null, //门店Code
    val ShopOwnerId: String? = null, //店长工号
    var lng: Double? = null, //经度
    var lat: Double? = null, //纬度
    val FileRelations: List<DeptFile>? = null, //附件
    val FlagBelong:Int = 2, //业务标识
    val FlagType : Int = 3 //门店类型
)
