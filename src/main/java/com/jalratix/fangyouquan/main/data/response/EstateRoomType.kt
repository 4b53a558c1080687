/*
 * Immutable count-plus-room-type-list value, Parcelable for Android and serializable through
 * Moshi.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EstateRoomType(val countF: Int, val roomTypeList: List<RoomTypeItem>) : Parcelable
