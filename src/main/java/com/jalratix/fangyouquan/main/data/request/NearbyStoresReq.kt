package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 项目周边门店查询 (the request of the estate's nearby stores; the callers set no field).
 */
@JsonClass(generateAdapter = true)
class NearbyStoresReq
