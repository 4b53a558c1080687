package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 客户汇总查询 (the customer summary request; the callers set no field).
 */
@JsonClass(generateAdapter = true)
class ReqUnReadTotal
