/*
 * Moshi adapter for the fieldless ReqUnReadTotal; it writes no properties, and create returns a
 * fresh instance whatever the values array holds.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class ReqUnReadTotalJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<ReqUnReadTotal>(moshi, "ReqUnReadTotal", listOf(
    )) {
    override fun create(values: Array<Any?>): ReqUnReadTotal = values.let { v -> ReqUnReadTotal() }
    override fun values(value: ReqUnReadTotal): Array<Any?> = arrayOf()
}
