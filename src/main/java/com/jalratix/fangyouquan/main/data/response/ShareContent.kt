/*
 * Data class that Moshi reads from JSON and that is passed between Android components as a
 * Parcelable, writing its five properties to a Parcel and reading them back in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareContent(
    val id: Int,
    val webUrl: String?,
    val shareTitle: String,
    val sharePic: String?,
    val description: String?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShareContent> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * The order, one int then four strings, must match the reads in createFromParcel or values
     * land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(webUrl)
        out.writeString(shareTitle)
        out.writeString(sharePic)
        out.writeString(description)
    }

    class Creator : Parcelable.Creator<ShareContent> {

        /**
         * shareTitle is non-null, so a null string at the third position throws here.
         */
        override fun createFromParcel(parcel: Parcel): ShareContent {
            return ShareContent(
                parcel.readInt(), parcel.readString(), parcel.readString()!!, parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareContent?> = arrayOfNulls(size)

    }

}
