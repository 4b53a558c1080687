package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import kotlin.collections.joinToString

/**
 * Moshi matches JSON keys to these property names exactly, so renaming a property changes the wire
 * format. A missing or null EmpId fails parsing, while fields with defaults keep them when their
 * key is absent.
 */
@JsonClass(generateAdapter = true)
data class EmployeeData(
    val ComName: String?,
    val CompanyName: String?,
    val EmpId: String,
    val DeptId: String?,
    val EmpName: String?,
    var FileHeadUrl: String?,
    val FlagType: Int?,
    val Mobile: String?,
    val OtherImages: List<OtherImages>?,
    val RoleName: String?,
    val StoreName: String?,
    val UserType: Int?,
    var WeiXinNickname: String?,
    var WeiXinUnionid: String?,
    var WeixinPicUrl: String?,
    val Hroc_Code: String?,
    val EmpNo: String?,
    val DeptType: Int?,
    val IsShopOwner: Int?,
    val IsManagers: Int?,
    val RealNameStatus: Int?,
    val RealNameStatusStr: String?,
    val RealName: String?,
    val RealCardNo: String?,
    var PhoneContent: String? = null,
    var PhoneNum: String? = null,
    var IsOpen: Boolean? = null,
    var IsHave: Boolean? = null,
    var BusinessCardSorting: List<String?>? = null,
    var PersonalTagData: List<PersonalTagData?>? = null,
    var EstateSorting:List<String?>? = null
) {
    // Only the department, store and company are set; everything else keeps its default.
    fun changeToStoreSaveAndEditData(): StoreSaveAndEditData {
        return StoreSaveAndEditData(
            DeptId = DeptId,
            Name = StoreName,
            ParentName = ComName
        )
    }

    fun showListValue(): String {
        // All four labelled lines are always present, joined by newlines with no trailing one; a
        // null value leaves just its label.
        return listOf(
            "经纪人手机号：" + (Mobile ?: ""),
            "注册机构码：" + (Hroc_Code ?: ""),
            "注册公司：" + (ComName ?: ""),
            "注册门店：" + (StoreName ?: "")
        ).joinToString(separator = "\n")
    }

    fun showName(): String {
        // A null EmpName still returns the label alone, never null.
        return "经纪人姓名：" + (EmpName ?: "")
    }
}
