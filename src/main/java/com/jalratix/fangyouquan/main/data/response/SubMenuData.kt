/*
 * Describes one submenu entry that Moshi can parse and Parcelize makes Parcelable. RemindCount is
 * mutable and defaults to 0.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SubMenuData(
    val DisplayName: String,
    val MenuType: Int,
    val Icon: String,
    val Target: String?,
    val ApiUrl: String?,
    var RemindCount: Int? = 0
) : Parcelable
