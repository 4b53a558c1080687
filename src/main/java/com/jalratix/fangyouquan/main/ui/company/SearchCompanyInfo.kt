/*
 * Carries one company search result, read from JSON through the generated Moshi adapter and passed
 * between Android components as a Parcelable. The parcel format is written and read by hand.
 * writeToParcel and createFromParcel must therefore keep the same order: three strings, then four
 * ints that stand for booleans. Only companyPath can be changed after construction.
 */
package com.jalratix.fangyouquan.main.ui.company

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCompanyInfo(
    val companyId: String,
    val companyName: String,
    var companyPath: String,
    val CanEdit: Boolean,
    val CanDelete: Boolean,
    val HasMore: Boolean,
    val CanAddEmployee: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(companyId)
        out.writeString(companyName)
        out.writeString(companyPath)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (CanEdit) 1 else 0)
        out.writeInt(if (CanDelete) 1 else 0)
        out.writeInt(if (HasMore) 1 else 0)
        out.writeInt(if (CanAddEmployee) 1 else 0)
    }

    /**
     * The companion is named CREATOR so that it is exposed as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SearchCompanyInfo> {
        override fun createFromParcel(parcel: Parcel): SearchCompanyInfo {
            parcel.run {
                return SearchCompanyInfo(
                    companyId = readString()!!,
                    companyName = readString()!!,
                    companyPath = readString()!!,
                    CanEdit = readInt() != 0,
                    CanDelete = readInt() != 0,
                    HasMore = readInt() != 0,
                    CanAddEmployee = readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<SearchCompanyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
