/*
 * Moshi adapter for CustomerDeleteReq, with its one field under the JSON name CustomerId and
 * listed as required; create casts it to a non-null String, so a null value fails.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class CustomerDeleteReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<CustomerDeleteReq>(moshi, "CustomerDeleteReq", listOf(
        "CustomerId" to String::class.java), setOf("CustomerId")) {
    override fun create(values: Array<Any?>): CustomerDeleteReq = values.let { v -> CustomerDeleteReq(v[0] as String) }
    override fun values(value: CustomerDeleteReq): Array<Any?> = arrayOf(value.CustomerId)
}
