/*
 * A parcelable timestamp with optional display text, read from JSON by DateTimeJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DateTime(
        val timeStamp: Long,
        val timeText: String?) : Parcelable
