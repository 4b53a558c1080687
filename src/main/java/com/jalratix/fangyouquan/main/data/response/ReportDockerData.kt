package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 报备对接人 (an estate's or a report's docker). Every field is nullable; the JSON keys are the
 * capitalised names in ReportDockerDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ReportDockerData(
    val iconUrl: String?,
    val empId: String?,
    val gradeName: String?,
    val empName: String?,
    val mobile: String?,
    val accid: String?,
    val deptName: String?,
    val parentDeptName: String?,
    val flagLeave: Int?,
    val staffId: Int?,
    val dockerEmpName: String? = null,
    val dockerEmpId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // createFromParcel reads in this order; a nullable Int is a 0/1 flag then the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        listOf(iconUrl, empId, gradeName, empName, mobile, accid, deptName, parentDeptName).forEach { out.writeString(it) }
        listOf(flagLeave, staffId).forEach { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        out.writeString(dockerEmpName)
        out.writeString(dockerEmpId)
    }

    companion object CREATOR : Parcelable.Creator<ReportDockerData> {
        override fun createFromParcel(parcel: Parcel): ReportDockerData = ReportDockerData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<ReportDockerData?> = arrayOfNulls(size)
    }
}
