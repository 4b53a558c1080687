/*
 * Holds one employee record parsed from JSON by Moshi. Most fields are nullable, and several are
 * mutable so that WeChat, phone and sorting data can be set after parsing. Its helpers turn the
 * record into store edit data or into labelled display text, using an empty string for any null
 * value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import kotlin.collections.joinToString

/**
 * The generated adapter needs empId to be present and non-null in the JSON, while fields with
 * defaults may be absent.
 */
@JsonClass(generateAdapter = true)
data class EmployeeData(
    val comName: String?,
    val companyName: String?,
    val empId: String,
    val deptId: String?,
    val empName: String?,
    var fileHeadUrl: String?,
    val FlagType: Int?,
    val mobile: String?,
    val otherImages: List<OtherImages>?,
    val RoleName: String?,
    val storeName: String?,
    val userType: Int?,
    var WeiXinNickname: String?,
    var WeiXinUnionid: String?,
    var WeixinPicUrl: String?,
    val hroc_Code: String?,
    val empNo: String?,
    val deptType: Int?,
    val isShopOwner: Int?,
    val isManagers: Int?,
    val realNameStatus: Int?,
    val RealNameStatusStr: String?,
    val realName: String?,
    val realCardNo: String?,
    var PhoneContent: String? = null,
    var PhoneNum: String? = null,
    var IsOpen: Boolean? = null,
    var IsHave: Boolean? = null,
    var businessCardSorting: List<String?>? = null,
    var personalTagData: List<PersonalTagData?>? = null,
    var estateSorting:List<String?>? = null
) {
    // Only the department, store and company are set; everything else keeps its default.
    fun changeToStoreSaveAndEditData(): StoreSaveAndEditData {
        // The parent name comes from comName, not from companyName.
        return StoreSaveAndEditData(
            deptId = deptId,
            name = storeName,
            parentName = comName
        )
    }

    fun showListValue(): String {
        // Four labelled lines are joined by newlines with no trailing newline. A null value still
        // gives its label, followed by nothing.
        return listOf(
            "经纪人手机号：" + (mobile ?: ""),
            "注册机构码：" + (hroc_Code ?: ""),
            "注册公司：" + (comName ?: ""),
            "注册门店：" + (storeName ?: "")
        ).joinToString(separator = "\n")
    }

    fun showName(): String {
        return "经纪人姓名：" + (empName ?: "")
    }
}
