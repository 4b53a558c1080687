/*
 * Holds one company's detail record as parsed from JSON. Every field is nullable, so a missing key
 * simply leaves null. companyViewData turns selected fields into rows for display.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import model.data.DetailItemData

@JsonClass(generateAdapter = true)
data class CompanyDetailData(
    val address: String?,
    val BusinessType: String?,
    val CompanyType: Int?,
    val companyTypeText: String?,
    val fileUrl: String?,
    val deptId: String?,
    val deptPath: String?,
    val fileId: String?,
    val filePathUrl: String?,
    val intro: String?,
    val IsYdTyCompany: Int?,
    val managerEmpId: String?,
    val ManagerMobile: String?,
    val managerMobileCode: String?,
    val managerMobileValue: String?,
    val isSigned: Int?,
    val name: String?,
    val OperatorEmpId: String?,
    val companyLevel: RespNowVipData?,
    val moreBottons: List<StoreBtnConfig>?
) {

    /**
     * Builds four fixed rows in order. A null field shows as an empty string, and the phone row
     * joins code and value, so code "86" with a null value gives "86".
     */
    fun companyViewData(): List<DetailItemData> {
        return listOf<DetailItemData>(
            DetailItemData("公司名称", name ?: ""),
            DetailItemData("公司地址", address ?: ""),
            DetailItemData("公司法人", managerEmpId ?: ""),
            DetailItemData("法人电话", "${managerMobileCode ?: ""}${managerMobileValue ?: ""}")
        )
    }
}
