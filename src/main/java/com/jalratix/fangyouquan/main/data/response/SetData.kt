/*
 * Holds two required flags, IsOpen and IsHave, read from JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetData(
        val IsOpen: Boolean,
        val IsHave: Boolean
)
