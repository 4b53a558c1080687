/*
 * Holds one status step of a report, as parsed from JSON, and lets Android pass it in a Parcel.
 * writeToParcel writes the eleven fields in declaration order, and Creator.createFromParcel reads
 * them back in exactly that order. Adding or moving a field therefore means changing both.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportStatusData(
    val Id: Int,
    val ReferralId: String?,
    val CompanyPath: String?,
    val CurStatus: Int,
    val NextStatus: Int,
    val NextStatusStr: String?,
    val DoTimeStr: String?,
    val DoEmpId: String?,
    val DoEmpName: String?,
    val DoTime: String?,
    val DoRemark: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Id, CurStatus and NextStatus are non-null Int, so they go in as plain ints with no
        // presence flag; the nullable String fields rely on Parcel writing and reading null
        // strings directly.
        dest.writeInt(Id)
        dest.writeString(ReferralId)
        dest.writeString(CompanyPath)
        dest.writeInt(CurStatus)
        dest.writeInt(NextStatus)
        dest.writeString(NextStatusStr)
        dest.writeString(DoTimeStr)
        dest.writeString(DoEmpId)
        dest.writeString(DoEmpName)
        dest.writeString(DoTime)
        dest.writeString(DoRemark)
    }

    class Creator : Parcelable.Creator<ReportStatusData> {
        override fun createFromParcel(source: Parcel): ReportStatusData {
            return ReportStatusData(
                    source.readInt(), //Id
                    source.readString(), //ReferralId
                    source.readString(), //CompanyPath
                    source.readInt(), //CurStatus
                    source.readInt(), //NextStatus
                    source.readString(), //NextStatusStr
                    source.readString(), //DoTimeStr
                    source.readString(), //DoEmpId
                    source.readString(), //DoEmpName
                    source.readString(), //DoTime
                    source.readString() //DoRemark
            )
        }

        override fun newArray(size: Int): Array<ReportStatusData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for the Parcelable
         * factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReportStatusData> = Creator()
    }
}
