/*
 * Moshi adapter for CashOutRecordData; Status uses the boxed Integer type and the two amounts the
 * boxed Double type, so every field may be null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class CashOutRecordDataJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<CashOutRecordData>(moshi, "CashOutRecordData", listOf(
        "Status" to Int::class.javaObjectType,
        "ApplyAmount" to Double::class.javaObjectType,
        "ApplyTime" to String::class.java,
        "ReceivedAmount" to Double::class.javaObjectType,
        "AuditRemark" to String::class.java)) {
    /**
     * Indices follow the field list: 0 Status, 1 ApplyAmount, 2 ApplyTime, 3 ReceivedAmount, 4
     * AuditRemark; values must keep that order.
     */
    override fun create(values: Array<Any?>): CashOutRecordData = values.let { v -> CashOutRecordData(v[0] as Int?, v[1] as Double?, v[2] as String?, v[3] as Double?, v[4] as String?) }
    override fun values(value: CashOutRecordData): Array<Any?> = arrayOf(value.status, value.applyAmount, value.applyTime, value.receivedAmount, value.auditRemark)
}
