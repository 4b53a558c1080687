/*
 * Pairs a nullable Name with a nullable Int Value, both read from JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractProcess(
  val Name: String?,
  val Value: Int?
)
