package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 经纪人及其公司、门店数 (one agent in the company's agent list). EmpId and EmpName are required;
 * only EnterReportRemark has a default.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class EmpCountData(
    val CompanyCount: Int?,
    val StoreCount: Int?,
    val empId: String,
    val empName: String,
    val Mobile: String?,
    val MobileValue: String?,
    val MobileCode: String?,
    val StoreName: String?,
    val ComName: String?,
    val UserType: Int?,
    val EmpNameMobile: String?,
    val accid: String?,
    val EmpNo: String?,
    var empStatus: Int?,
    val StaffId: Int?,
    val CanEdit: Boolean?,
    val CanDelete: Boolean?,
    val CanManager: Boolean?,
    val IsLeave: Boolean?,
    var isShopOwner: Int?,
    val IsManagers: Int?,
    val CanCallEmp: Boolean?,
    val EnterReportRemark: String? = null
) : Parcelable
