package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 单据审批状态
 *
 * @property Approver           审批人
 * @property IsNeedAudit        是否需要审核
 * @property Process            过程节点信息
 */
@JsonClass(generateAdapter = true)
data class OperationRecordData(
        val approver: Approver?,
        val IsNeedAudit: Boolean?,
        val process: List<Proces>?
)
