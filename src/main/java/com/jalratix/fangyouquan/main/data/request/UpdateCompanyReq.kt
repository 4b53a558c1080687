/*
 * Request body for updating a company: FlagType and name are required, the other strings may be
 * null, and FlagBelong defaults to 2.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCompanyReq(
    val FlagType: Int,
    val name: String,
    var address: String?,
    val managerEmpId: String?,
    val managerMobileValue: String?,
    val managerMobileCode: String?,
    val CompanyType: String?,
    val intro: String?,

    var fileId: String?,
    val deptId: String? = null,
    val deptPath: String? = null,
    val FlagBelong: Int =2,

)
