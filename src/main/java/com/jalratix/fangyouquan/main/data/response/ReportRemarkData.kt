/*
 * Carries one report remark field as parsed from JSON and lets Android pass it in a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. Each
 * nullable Int travels as a presence flag followed by its value.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportRemarkData(
    val Enabled: Int?,
    val IsMust: Int?,
    val FieldId: Int?,
    val FieldName: String?,
    var FieldValue: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: Enabled = 5 writes 1 then 5, while null writes only 0, so the reader knows
        // whether a second int follows.
        if (Enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(Enabled!!)
        }
        if (IsMust == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(IsMust!!)
        }
        if (FieldId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(FieldId!!)
        }
        dest.writeString(FieldName)
        dest.writeString(FieldValue)
    }

    class Creator : Parcelable.Creator<ReportRemarkData> {
        override fun createFromParcel(source: Parcel): ReportRemarkData {
            // Kotlin evaluates these arguments left to right, so each flag is read before its
            // value, mirroring writeToParcel.
            return ReportRemarkData(
                    if (source.readInt() == 0) null else source.readInt(), //Enabled
                    if (source.readInt() == 0) null else source.readInt(), //IsMust
                    if (source.readInt() == 0) null else source.readInt(), //FieldId
                    source.readString(), //FieldName
                    source.readString() //FieldValue
            )
        }

        override fun newArray(size: Int): Array<ReportRemarkData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android looks up the static CREATOR field when unparcelling, which is why JvmField
         * exposes it as a plain field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReportRemarkData> = Creator()
    }
}
