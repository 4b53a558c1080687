/*
 * Moshi adapter writing MobileModifyReq as MobileCode, Code and MobileValue.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class MobileModifyReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<MobileModifyReq>(moshi, "MobileModifyReq", listOf(
        "MobileCode" to String::class.java,
        "Code" to String::class.java,
        "MobileValue" to String::class.java), setOf("Code", "MobileValue")) {
    /**
     * Positions follow the field list: MobileCode may be null, while Code and MobileValue, listed
     * as required, are cast to non-null String.
     */
    override fun create(values: Array<Any?>): MobileModifyReq = values.let { v -> MobileModifyReq(v[0] as String?, v[1] as String, v[2] as String) }
    override fun values(value: MobileModifyReq): Array<Any?> = arrayOf(value.mobileCode, value.code, value.mobileValue)
}
