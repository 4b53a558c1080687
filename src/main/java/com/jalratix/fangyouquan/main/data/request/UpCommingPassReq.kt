/*
 * Holds a nullable Remark and two required Int fields, AuditResult and BillId.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpCommingPassReq(
  val Remark: String?,
  val AuditResult: Int,
  val BillId: Int
)
