package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter from this class, and the property names are used as JSON keys
 * exactly as written. FlagBelong is 2 when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class UpdateCompanyReq(
    val FlagType: Int,
    val Name: String,
    var Address: String?,
    val ManagerEmpId: String?,
    val ManagerMobileValue: String?,
    val ManagerMobileCode: String?,
    val CompanyType: String?,
    val Intro: String?,

    var FileId: String?,
    val DeptId: String? = null,
    val DeptPath: String? = null,
    val FlagBelong: Int =2,

)
