package com.jalratix.fangyouquan.main.data.request

/**
 * All fields default to null so it can start empty.
 */
data class EnterReportData(
        var EnterStaffId: Int? = null,
        //姓名
        var EnterEmpName: String? = null,//姓名
        //手机号码
        var EnterEmpMobile: String? = null,//手机号码
        //备注
        var EnterReportRemark: String? = null//备注
)
