package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 按云信id查询员工 (the IM accids whose employees are wanted).
 */
@JsonClass(generateAdapter = true)
data class NIMUserReq(
    val Accids: List<String>
)
