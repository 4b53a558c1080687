/*
 * Holds empId, empName and deptId as three required non-null strings.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAgentReq(
  val empId: String,
  val empName: String,
  val deptId: String
)
