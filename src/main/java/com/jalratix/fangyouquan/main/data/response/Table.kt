/*
 * Parcelable model of a JSON object with three optional fields; Moshi builds its adapter from the
 * annotation. writeToParcel and createFromParcel must walk the fields in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Table(val H5Url:String?, val IsOwn:Boolean?, val Name:String?):Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(H5Url)
        // IsOwn takes one int (0) when null, or two ints (1, then 1 or 0).
        val isOwn = IsOwn
        if (isOwn == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isOwn) 1 else 0)
        }
        writeString(Name)
    }

    companion object CREATOR: Parcelable.Creator<Table> {
        override fun createFromParcel(parcel: Parcel): Table = with(parcel) {
            // Kotlin evaluates arguments left to right, so the reads follow the write order.
            Table(readString(), if (readInt() == 0) null else readInt() != 0, readString())
        }
        override fun newArray(size: Int): Array<Table?> = arrayOfNulls(size)
    }
}
