/*
 * Pairs a required TypeId with a required TypeName, read through CreateTypeDataJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTypeData(
  val TypeId: Int,
  val TypeName: String
)
