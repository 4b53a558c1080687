/*
 * Holds one JSON object whose property names match its keys exactly; Count is the only field that
 * cannot be null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowData(
    val FlowName: String?,
    val TabType: String?,
    val ToDoType: Int?,
    val Count: Int,
    val IsH5Url: Boolean?
)
