/*
 * Holds a customer's name, contact number parts and sex as read from a JSON response, and lets the
 * object pass through an Android Parcel. writeToParcel and Creator.createFromParcel must stay in
 * step: they handle the four strings in field order, then the flagged sex, so adding or reordering
 * a field means changing both.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerData(
    val custName: String?,
    val contactNumber: String?,
    val contactNumberCode: String?,
    val contactNumberValue: String?,
    val sex: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(custName)
            writeString(contactNumber)
            writeString(contactNumberCode)
            writeString(contactNumberValue)
            // Presence flag followed by the value; a lone 0 marks a null Sex
            val sex = sex
            if (sex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sex)
            }
        }
    }

    class Creator : Parcelable.Creator<CustomerData> {
        /**
         * Reads in the same order writeToParcel wrote; the flag is read first, so a written 1 then
         * 2 gives sex = 2, while a lone 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CustomerData(
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomerData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up when it rebuilds a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerData> = Creator()
    }
}
