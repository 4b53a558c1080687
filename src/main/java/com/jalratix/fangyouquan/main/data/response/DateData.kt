/*
 * Holds a timestamp and its text form, readable from JSON by Moshi and passable through Android
 * Parcels.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DateData(
    val TimeStamp: Long,
    val TimeText: String
) : Parcelable
