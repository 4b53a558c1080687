package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 批次分佣信息
 */
@JsonClass(generateAdapter = true)
data class BatchSYData(
    val SYBatchNo: Int,
    val RuleId: Int,
    val TotalAmount: Double,
    val ShouYongDate: String,
    val Status: Int,
    val StatusProcess: String,
    val DetailUrl: String,//查看分佣链接(Http)
    val SumTotalCommission: Double,
    val DealBatchNo: String,
    val FileRelations: List<FileRelationData>?,//文件关系
    val BatchShouYongDetail: List<BatchSYDetailData>?,//批次分佣详情
    val IsPrepayment: Int?,
    val FileStatus: Int?
)
