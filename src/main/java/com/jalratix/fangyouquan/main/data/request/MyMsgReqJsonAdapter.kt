/*
 * Moshi adapter for MyMsgReq: pageIndex and queryType go out as PageIndex and QueryType, both
 * boxed Integers, so either may be null.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class MyMsgReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<MyMsgReq>(moshi, "MyMsgReq", listOf(
        "PageIndex" to Int::class.javaObjectType,
        "QueryType" to Int::class.javaObjectType)) {
    override fun create(values: Array<Any?>): MyMsgReq = values.let { v -> MyMsgReq(v[0] as Int?, v[1] as Int?) }
    override fun values(value: MyMsgReq): Array<Any?> = arrayOf(value.pageIndex, value.queryType)
}
