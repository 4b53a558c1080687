/*
 * Moshi adapter for ReqSetVip; the property names map to capitalised JSON names in the listed
 * order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class ReqSetVipJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<ReqSetVip>(moshi, "ReqSetVip", listOf(
        "DeptId" to String::class.java,
        "LevelId" to Int::class.javaObjectType,
        "CompanyLevel" to String::class.java,
        "StartDate" to String::class.java,
        "EndDate" to String::class.java), setOf("LevelId")) {
    /**
     * Only LevelId, the one required field, is cast to a non-null Int, so a null LevelId fails
     * while the four strings may be null.
     */
    override fun create(values: Array<Any?>): ReqSetVip =
        ReqSetVip(values[0] as String?, values[1] as Int, values[2] as String?, values[3] as String?, values[4] as String?)
    override fun values(value: ReqSetVip): Array<Any?> =
        arrayOf(value.deptId, value.levelId, value.companyLevel, value.startDate, value.endDate)
}
