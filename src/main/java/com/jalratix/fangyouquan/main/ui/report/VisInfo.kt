/*
 * Carries a visitor's name, mobile code and number, visit time and head count, and copies them
 * through an Android Parcel. The four strings use writeString, which handles null itself. The
 * nullable visitPeople gets a 0/1 marker, and createFromParcel reads everything back in the same
 * order.
 */
package com.jalratix.fangyouquan.main.ui.report

import android.os.Parcel
import android.os.Parcelable

/**
 * 到访信息类
 */
data class VisInfo(
    var visName: String? = null,

    var visMobileCode: String? = null,

    var visMobileValue: String? = null,
    var visTime: String? = null,
    var visitPeople: Int? = null
) : Parcelable {

    override fun toString(): String =
        "VisInfo(visName=$visName, visMobileCode=$visMobileCode, visMobileValue=$visMobileValue, visTime=$visTime" +
                ", VisitPepople=$visitPeople)"

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(visName)
        out.writeString(visMobileCode)
        out.writeString(visMobileValue)
        out.writeString(visTime)
        // Null writes only 0, and a count of 3 writes 1 then 3. The !! is needed because a mutable
        // var cannot be smart-cast after the check.
        if(visitPeople == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(visitPeople!!)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisInfo> = object : Parcelable.Creator<VisInfo> {
            // Any non-zero marker is read as present, followed by the count.
            override fun createFromParcel(parcel: Parcel): VisInfo = VisInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<VisInfo?> = arrayOfNulls(size)
        }
    }

}
