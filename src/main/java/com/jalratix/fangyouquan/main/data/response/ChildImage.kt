/*
 * Holds three nullable image strings and can be sent through an Android Parcel, written and read
 * in one fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildImage(
    val FileUrl: String?,
    val DisplayName: String?,
    val Url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order FileUrl, DisplayName, Url must match the read order in createFromParcel, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(FileUrl)
        out.writeString(DisplayName)
        out.writeString(Url)
    }

    companion object {
        /**
         * Exposed as a static field so the Parcel framework can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChildImage> = Creator()
    }

    class Creator : Parcelable.Creator<ChildImage> {
        override fun createFromParcel(parcel: Parcel): ChildImage {
            return ChildImage(
                FileUrl = parcel.readString(),
                DisplayName = parcel.readString(),
                Url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChildImage?> {
            return arrayOfNulls<ChildImage>(size)
        }
    }
}
