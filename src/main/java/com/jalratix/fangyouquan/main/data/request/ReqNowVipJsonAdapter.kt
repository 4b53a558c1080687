/*
 * Moshi adapter for ReqNowVip, with DeptId required and CompanyLevelOrder optional.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class ReqNowVipJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<ReqNowVip>(moshi, "ReqNowVip", listOf(
        "DeptId" to String::class.java,
        "CompanyLevelOrder" to String::class.java), setOf("DeptId")) {
    /**
     * A null CompanyLevelOrder becomes "EndDateDesc", so DeptId "7" with no order gives
     * ReqNowVip("7", "EndDateDesc").
     */
    override fun create(values: Array<Any?>): ReqNowVip =
        ReqNowVip(values[0] as String, values[1] as String? ?: "EndDateDesc")
    override fun values(value: ReqNowVip): Array<Any?> = arrayOf(value.DeptId, value.CompanyLevelOrder)
}
