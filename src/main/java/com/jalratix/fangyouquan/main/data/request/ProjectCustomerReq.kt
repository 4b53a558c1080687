package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property order fixes the constructor signature that the adapter looks up by reflection.
 * YDCityName is read and written under the JSON key YdRuleTyCompanyName.
 */
@JsonClass(generateAdapter = true)
data class ProjectCustomerReq(
    var PageIndex: Int = 1,  // 页码，从第1页开始
    var MinStatus: Int = 0,
    var MaxStatus: Int = 99,
    var CustomerMobileStr: String? = null, // 客户手机号
    var StoreNameStr: String? = null, // 	楼盘名称
    var StaffMobileStr: String? = null, // 员工手机号
    var VisitMobileStr: String? = null, // 带看手机号
    var PageSize: Int = 10,// 每页数量
    var RuleId: Int? = null,
    var LookerEmpId: String? = null,
    var RuleManagerEmpId: String? = null,
    var ReportType: String? = null,
    var ReferralOrderBy: String? = "ModDateDesc",
    var LookerRuleType: Int? = 1,
    @Json(name = "YdRuleTyCompanyName")
    var YDCityName: String? = null
)
