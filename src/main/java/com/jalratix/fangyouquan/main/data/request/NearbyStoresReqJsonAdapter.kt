/*
 * Moshi adapter for the fieldless NearbyStoresReq: it writes no properties, and create ignores the
 * values array and returns a new instance.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class NearbyStoresReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<NearbyStoresReq>(moshi, "NearbyStoresReq", listOf(
    )) {
    override fun create(values: Array<Any?>): NearbyStoresReq = values.let { v -> NearbyStoresReq() }
    override fun values(value: NearbyStoresReq): Array<Any?> = arrayOf()
}
