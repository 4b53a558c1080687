/*
 * Request with a required empId string and IsLeave flag, neither nullable.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveStatusReq(

  val empId: String,

  val IsLeave: Boolean,
)
