/*
 * Holds a name and value pair that Moshi builds from JSON and that can travel through an Android
 * Parcel. writeToParcel writes Name then Value, and Creator reads two strings back in that same
 * order, so both sides must change together. CREATOR is the static field Android looks up to
 * unparcel it.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * @property Name    String?           名称
 * @property Value   String?           值
 */
@JsonClass(generateAdapter = true)
data class FollowValue(
    val Name: String?,
    val Value: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(Value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FollowValue> {
        override fun createFromParcel(parcel: Parcel): FollowValue {
            return FollowValue(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FollowValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowValue> = Creator()
    }
}
