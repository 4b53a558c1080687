/*
 * Holds one nullable deptId, which StoreDetailDataJsonAdapter decodes from the DeptId key.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreDetailData(
    val deptId: String?
)
