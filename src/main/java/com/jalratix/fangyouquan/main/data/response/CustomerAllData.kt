/*
 * Customer name, gender, mobile details and sex, all nullable, kept as a Parcelable so it can be
 * passed between Android components.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CustomerAllData(
    val customerName: String?,
    val Gender: String?,
    val mobile: String?,
    val mobileCode: String?,
    val mobileValue: String?,
    val sex: Int?
):Parcelable
