/*
 * Request body for an ad click, where ClickSource defaults to 1.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveEstateAdClickReq(var ADID: Long, var ClickSource: Int = 1)
