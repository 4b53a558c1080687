/*
 * Holds one estate's report rules as parsed from JSON, with every field nullable. reportTimeTip
 * turns the lead-time, validity and protection fields into an HTML string with red-highlighted
 * numbers, and stores it in the mutable ReportContentStr. Call it before reading that field to get
 * the composed text.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class EstateReportInfo(
    val APrice: Int?,
    val APriceText: String?,
    val CityName: String?,
    val CommissionId: Int?,
    val CompanyPath: String?,
    val ConfirmFlag: String?,
    val CouponLable: String?,
    val DeleteStatus: Int?,
    val DistinctDockerList: List<ReportDockerData>?,
    val DistrictName: String?,
    val EnabledOnlineSee: Int?,
    val EndPhonePermission: Int?,
    val EstateExtName: String?,
    val EstateId: String?,
    val InvalidFlag: Int?,
    val InvalidVal: Int?,
    val InvalidValStr: String?,
    val OnlineWeight: Int?,
    val OwnCompanyName: String?,
    val OwnStatus: Int?,
    val PhonePermission: Int?,
    val PhonePermissionStr: String?,
    val ProtectDays: Int?,
    val ProtectDaysStr: String?,
    var ReportContentStr: String?,
    val ReportDockerList: List<ReportDockerData>?,
    val ReportMinutes: Int?,
    val ReportOtherRemarkList: List<ReportRemarkData>?,
    val RuleId: Int?,
    val StartPhonePermission: Int?,
    val Status: Int?,
    val YdCompanyName: String?,
    val YdFullEnName: String?,
) {

    /** Builds the HTML tip about report lead time, validity and visit protection into [ReportContentStr]. */
    fun reportTimeTip() {
        val buffer = StringBuffer("")
        // A null, zero or negative ReportMinutes leaves out the whole lead-time clause.
        if ((ReportMinutes ?: 0) > 0) {
            buffer.append("提前")
            buffer.append("<font color=\"#ee4848\">$ReportMinutes</font>")
            buffer.append("分钟报备，")
        }
        buffer.append("报备有效期")
        // When InvalidVal is null, the validity label and the trailing comma are still written,
        // but with no value or unit.
        if (InvalidVal != null) {
            if (InvalidVal != null && InvalidVal == 0) {
                buffer.append("无限制")
            } else {
                buffer.append("<font color=\"#ee4848\">${InvalidVal}</font>")
            }
            // The unit follows only a nonzero value. An InvalidFlag of 2 gives days, and any other
            // value, including null, gives hours; for example, 24 with a null flag renders a red
            // 24 followed by hours.
            if (InvalidVal == null || InvalidVal != 0) {
                buffer.append(if (InvalidFlag == null || InvalidFlag != 2) "小时" else "天")
            }
        }
        buffer.append("，")

        // A null ProtectDays omits this clause, and zero or a negative value renders as unlimited.
        ProtectDays?.let {
            buffer.append("到访保护期")
            if (it > 0) {
                buffer.append("<font color=\"#ee4848\">$it</font>")
                buffer.append("天")
            } else {
                buffer.append("无限制")
            }
        }
        // Replaces any ReportContentStr that came from JSON.
        this.ReportContentStr = buffer.toString()
    }
}
