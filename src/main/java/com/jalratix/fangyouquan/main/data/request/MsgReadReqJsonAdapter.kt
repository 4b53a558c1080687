/*
 * Moshi adapter for MsgReadReq, sending mesId under MesId and listing it as required; create casts
 * it to a non-null String.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class MsgReadReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<MsgReadReq>(moshi, "MsgReadReq", listOf(
        "MesId" to String::class.java), setOf("MesId")) {
    override fun create(values: Array<Any?>): MsgReadReq = values.let { v -> MsgReadReq(v[0] as String) }
    override fun values(value: MsgReadReq): Array<Any?> = arrayOf(value.mesId)
}
