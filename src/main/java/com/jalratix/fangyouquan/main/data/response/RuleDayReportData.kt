package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Rule日报数据
 *
 * @param CompanyName 公司名称
 * @param DaofangCount 到访数
 * @param DayReportId 日报id
 * @param DeptId 组织id
 * @param DeptName 组织名称
 * @param DeptType 组织类型
 * @param PaikaCount 排卡数
 * @param XiaodingAmount 小订金额
 * @param XiaodingCount 小订数
 * @param Remark 备注
 */
@JsonClass(generateAdapter = true)
data class RuleDayReportData(
        val companyName: String?,
        val daofangCount: Int?,
        val dayReportId: String?,
        val deptId: String?,
        val deptName: String?,
        val deptType: String?,
        val isDel: Int?,
        val paikaCount: Int?,
        val rengouAmount: Double?,
        val rengouCount: Int?,
        val xiaodingAmount: Double?,
        val xiaodingCount: Int?,
        val remark: String?
) {

    /**
     * 拼接名称
     * CompanyName isNullOrEmpty: DeptName
     * CompanyName notNullOrEmpty: DeptName(CompanyName)
     */
    fun titleName(): String {
        // A null DeptName counts as empty, so both null gives "". Example: DeptName "A" with
        // CompanyName "B" gives "A(B)"; CompanyName "" gives "A".
        val buffer = StringBuffer(deptName ?: "")
        // Only null or "" is dropped; " " is still appended as "( )".
        if (!companyName.isNullOrEmpty()) {
            buffer.append("($companyName)")
        }
        return buffer.toString()
    }
}
