/*
 * Holds the reminder payload: two lists of FlowData, one list of KeyValue pairs and three single
 * FlowData entries, all optional.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperationRemindData(
    val AuditBacklog:List<FlowData>  ?,
    val RejectBacklog:List<FlowData>  ?,
    val H5MenuDealRemindCount:List<KeyValue>  ?,
    val BuchongBiYaoJian:FlowData  ?,
    val WarningWaitForQianYue:FlowData  ?,
    val ShouKuanDaiShouYongCount:FlowData  ?
)
