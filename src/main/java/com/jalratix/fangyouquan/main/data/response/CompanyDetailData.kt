package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import model.data.DetailItemData

@JsonClass(generateAdapter = true)
data class CompanyDetailData(
    val Address: String?,
    val BusinessType: String?,
    val CompanyType: Int?,
    val CompanyTypeText: String?,
    val FileUrl: String?,
    val DeptId: String?,
    val DeptPath: String?,
    val FileId: String?,
    val FilePathUrl: String?,
    val Intro: String?,
    val IsYdTyCompany: Int?,
    val ManagerEmpId: String?,
    val ManagerMobile: String?,
    val ManagerMobileCode: String?,
    val ManagerMobileValue: String?,
    val IsSigned: Int?,
    val Name: String?,
    val OperatorEmpId: String?,
    val CompanyLevel: RespNowVipData?,
    val MoreBottons: List<StoreBtnConfig>?
) {

    /**
     * Null fields become empty strings, so the list always has four entries. The phone joins code
     * and value with no separator: "86" and "138" give "86138", and both null give "".
     */
    fun companyViewData(): List<DetailItemData> {
        return listOf<DetailItemData>(
            DetailItemData("公司名称", Name ?: ""),
            DetailItemData("公司地址", Address ?: ""),
            DetailItemData("公司法人", ManagerEmpId ?: ""),
            DetailItemData("法人电话", "${ManagerMobileCode ?: ""}${ManagerMobileValue ?: ""}")
        )
    }
}
