/*
 * Holds a string key with an int value that Moshi can read from JSON and that is written to and
 * read from an Android Parcel by hand.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyValue(val key: String, val value: Int) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(value)
    }

    class Creator : Parcelable.Creator<KeyValue> {
        /**
         * Reads the fields in the order writeToParcel writes them: the key string first, then the
         * int.
         */
        override fun createFromParcel(p: Parcel) =
            KeyValue(p.readString()!!, p.readInt())

        override fun newArray(size: Int) = arrayOfNulls<KeyValue>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyValue> = Creator()
    }
}
