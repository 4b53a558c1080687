/*
 * Holds paging, status-range, filter and ordering values for a report query. Moshi converts it
 * through a generated adapter, and every property has a default, so JSON that omits keys still
 * builds an instance.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * The adapter it generates must follow this constructor's parameter order and types.
 */
@JsonClass(generateAdapter = true)
data class CustomerReportReq(

    var PageIndex: Int = 1,
    var MinStatus: String? = null,//最低报告状态
    var MaxStatus: String? = null,//最高报告状态
    var StoreNameStr: String? = null,
    var PageSize: Int = 10,
    var RuleId: Int?=null,
    var DockerEmpId: String? = null,
    var CustomerMobileStr: String?=null,//手机号码
    var CustomerCode: String? = null,//客户code
    val OrderBy: String = "ModDate DESC",

    var ReportType: String? = null,//报告类型
    var ReferralOrderBy: String? = null,
    var StaffUploadPhotos: Int? = null,//是否上传录音
    var EstateExtNameStr: String? = null,
    var StaffMobileStr: String? = null,
    var VisitMobileStr: String? = null,
)
