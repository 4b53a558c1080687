/*
 * Holds the filters for a paged project-customer query: page number and size, a status range that
 * defaults to 0 through 99, mobile-number and property-name filters, and rule and looker options,
 * with YDCityName mapped to the JSON key YdRuleTyCompanyName.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectCustomerReq(
    var pageIndex: Int = 1,  // 页码，从第1页开始
    var minStatus: Int = 0,
    var maxStatus: Int = 99,
    var customerMobileStr: String? = null, // 客户手机号
    var StoreNameStr: String? = null, // 	楼盘名称
    var staffMobileStr: String? = null, // 员工手机号
    var visitMobileStr: String? = null, // 带看手机号
    var PageSize: Int = 10,// 每页数量
    var ruleId: Int? = null,
    var LookerEmpId: String? = null,
    var RuleManagerEmpId: String? = null,
    var reportType: String? = null,
    var referralOrderBy: String? = "ModDateDesc",
    var lookerRuleType: Int? = 1,
    @Json(name = "YdRuleTyCompanyName")
    var YDCityName: String? = null
)
