/*
 * Request body holding a latitude and longitude as two non-null doubles.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLngReq(
  /**
   * 纬度
   */
  val PointLat: Double,

  /**
   * 经度
   */
  val PointLng: Double,
)
