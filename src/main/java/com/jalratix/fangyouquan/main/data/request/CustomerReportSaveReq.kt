package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 保存客户报备请求
 */
@JsonClass(generateAdapter = true)
data class CustomerReportSaveReq(
    var CustomerName: String,//客户名称
    var MobileValue: String,//电话
    var MobileCode: String?,//手机区号
    var EmpNo: String?,//经纪人工号
    var RuleId: Int,//报备的页面ID
    var PhoneShowFlag: Int,//电话是否显示  0不显示  1：显示
    var VisitEmpName: String?,//带看人姓名
    var VisitMobileValue: String?,//带看人联系电话
    var VisitMobileCode: String?,//带看人手机区号
    var ExpectedVisitTime: String?,//意向到访时间
    var ReportOtherResponseList: List<ReportOtherRemark>? = null,//自定义栏位
    var RecordRemark: String? = null,//备注
    var VisitPepople: Int? = null,//到访人数
    var IsOnlineSee: Int? = null,//带看人是否上线   1上线  0不上线
    var ApplyStaffId: Long? = null,//拓客录入人 staffId
    var ApplyEmpName: String? = null,//拓客录入人 名字
    var ApplyEmpMobile: String? = null,//拓客录入人 电话
    var EnterReportRemark: String? = null,//手动录入报备的 现场拓客记录 备注
    var Sex: Int? = null//性别
)
