/*
 * Holds one rule notice and lets it be passed as a Parcel, writing and reading its four fields in
 * one fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleNotice(
    val NID: Int,
    val noticeTitle: String?,
    val noticeDescription: String?,
    val NewDetailPageUrl: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RuleNotice> {
        /**
         * Reads in the same order that writeToParcel writes: the int NID first, then the three
         * strings, any of which may come back null.
         */
        override fun createFromParcel(parcel: Parcel): RuleNotice {
            return RuleNotice(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RuleNotice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(NID)
        dest.writeString(noticeTitle)
        dest.writeString(noticeDescription)
        dest.writeString(NewDetailPageUrl)
    }
}
