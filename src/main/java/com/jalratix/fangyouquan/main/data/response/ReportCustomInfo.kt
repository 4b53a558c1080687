package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *
 * @property name String? 客户姓名
 * @property mobile String? 客户手机
 * @property areaCode String? 区号
 * @property mobileValue String? 手机值
 * @property Sex Int? 性别
 * @property uid String 姓名,手机值
 */
@JsonClass(generateAdapter = true)
data class ReportCustomInfo(
    var name: String?,
    var mobile: String?,
    var areaCode: String?,
    var mobileValue: String?,
    var Sex: Int?,
    ) : Parcelable {

    /**
     * Computed once at construction, so later assignments to name or mobileValue leave it
     * unchanged. A null part prints as the text null, e.g. "A,null".
     */
    val uid = "$name,$mobileValue"

    class Creator : Parcelable.Creator<ReportCustomInfo> {
        /**
         * Reads must follow the write order of writeToParcel: four strings, then the Sex marker
         * and its value.
         */
        override fun createFromParcel(parcel: Parcel) = ReportCustomInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ReportCustomInfo>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.mobile)
        dest.writeString(this.areaCode)
        dest.writeString(this.mobileValue)
        // A present Sex is written as the marker 1 followed by its value; a missing one as 0.
        dest.writeInt(this.Sex?.let {
            // The argument is evaluated before the outer writeInt runs, so this marker always
            // precedes the value.
            dest.writeInt(1)
            it
        } ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportCustomInfo> = Creator()
    }
}
