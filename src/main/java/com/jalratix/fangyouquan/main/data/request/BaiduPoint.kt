/*
 * Carries two mutable Double values, PointLat and PointLng, that BaiduPointJsonAdapter converts to
 * and from JSON.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaiduPoint(
        var PointLat: Double,
        var PointLng: Double
)
