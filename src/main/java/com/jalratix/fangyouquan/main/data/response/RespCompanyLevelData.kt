package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 公司的等级信息Data
 *
 * @property DeptId 组织Id
 * @property DeptPath 组织Path
 * @property CompanyName 公司名称
 * @property CompanyLevel 公司等级
 * @property Discount 分销折扣
 * @property StartDate 开始时间
 * @property EndDate 结束时间
 * @property Icon 背景图标
 * @property CanEdit 能否编辑
 * @property CanDelete 能否删除
 * @property CanAdd 能否添加
 * @property HasMore 是否有更多
 * @property CanAddEmployee 是否能添加员工
 * @property ContractStatusStr 状态文本
 */
@JsonClass(generateAdapter = true)
data class RespCompanyLevelData(
    val deptId: String,
    val DeptPath: String,
    val companyName: String,
    val CompanyLevel: String?,
    val Discount: Double?,
    val StartDate: DateTime?,
    val EndDate: DateTime?,
    val Icon: String?,
    val canEdit: Boolean?,
    val CanDelete: Boolean?,
    val CanAdd: Boolean?,
    val HasMore: Boolean?,
    val CanAddEmployee: Boolean?,
    val ContractStatusStr: String?,
)
