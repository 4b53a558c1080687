package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 可勾选的配置项; Checked changes as the user ticks it.
 */
@JsonClass(generateAdapter = true)
data class CheckedConfig(
    var checked: Boolean?,
    val name: String?,
    val value: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Checked is a 0/1 presence flag followed by 0/1; createFromParcel reads the same order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (checked == null) 0 else 1)
        checked?.let { out.writeInt(if (it) 1 else 0) }
        out.writeString(name)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<CheckedConfig> {
        override fun createFromParcel(parcel: Parcel): CheckedConfig = CheckedConfig(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CheckedConfig?> = arrayOfNulls(size)
    }
}
