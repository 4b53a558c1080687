/*
 * Holds an optional picture URL and VR URL; @Parcelize lets it travel in a Parcel.
 */
package com.jalratix.fangyouquan.main.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@SuppressLint("ParcelCreator")
@Parcelize
data class VrData(
        val DefaultPicUrl: String?,
        val VRUrl: String?
) : Parcelable
