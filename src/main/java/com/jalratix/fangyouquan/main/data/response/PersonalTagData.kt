package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * isSelect defaults to false when absent and stays mutable after parsing.
 */
@JsonClass(generateAdapter = true)
data class PersonalTagData(
        val TagId: Int?,
        val TagName: String?,
        var isSelect: Boolean = false
)
