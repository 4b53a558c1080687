/*
 * Holds three nullable strings that can be read from JSON and passed through a Parcel.
 * writeToParcel and createFromParcel must handle the strings in the same order: name, selectValue,
 * value.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectValueConfig(
    val name: String?,
    // 展示的名字，选择后的结果
    var selectValue: String?,
    val value: String?
) : Parcelable {

    /**
     * Changing this write order without changing the read order in Creator would swap fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(selectValue)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectValueConfig> {
        override fun createFromParcel(parcel: Parcel): SelectValueConfig {
            return SelectValueConfig(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SelectValueConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectValueConfig> = Creator()
    }
}
