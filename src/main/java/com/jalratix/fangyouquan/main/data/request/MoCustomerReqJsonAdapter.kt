/*
 * Moshi adapter mapping MoCustomerReq's pageIndex and searchKey to PageIndex and SearchKey; both
 * use nullable types, including the boxed Integer, and the values array follows the list's order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class MoCustomerReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<MoCustomerReq>(moshi, "MoCustomerReq", listOf(
        "PageIndex" to Int::class.javaObjectType, "SearchKey" to String::class.java)) {
    override fun create(values: Array<Any?>): MoCustomerReq = values.let { v -> MoCustomerReq(v[0] as Int?, v[1] as String?) }
    override fun values(value: MoCustomerReq): Array<Any?> = arrayOf(value.pageIndex, value.searchKey)
}
