package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 公司等级查询请求
 *
 * @param PageIndex 页码
 * @param PageSize 分页大小
 * @param CompanyName 公司名称
 * @param CompanyLevel 公司级别
 * @param LevelStatus 等级状态
 * @param StartDate 开始时间
 * @param EndDate 结束时间
 * @param OrderBy 排序
 * @param CompanyPath 公司路径
 * @param CurrentEmpId 当前员工id
 * @param ContractStatus 合同状态
 */
@JsonClass(generateAdapter = true)
data class ReqCompanyLevel(
    val pageIndex: Int,
    val PageSize: Int = 20,
    var companyName: String? = null,
    val CompanyLevel: String? = null,
    val LevelStatus: Int = 0,
    val StartDate: String? = null,
    val EndDate: String? = null,
    val OrderBy: String? = null,
    val CompanyPath: String? = null,
    val CurrentEmpId: String? = null,
    val ContractStatus: String? = null,
)
