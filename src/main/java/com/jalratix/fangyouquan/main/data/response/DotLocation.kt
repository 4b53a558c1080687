/*
 * Holds an optional latitude, longitude and address, and is Parcelable so it can be passed between
 * Android components.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DotLocation(
    val lat: Double?,
    val lng: Double?,
    val address: String?
) : Parcelable
