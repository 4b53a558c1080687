package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DockerData(
        val empId: String,
        val empName: String,
        val mobile: String?,
        val mobileValue: String?,
        val mobileCode: String?,
        val IconUrl: String?,
        val FlagLeave: Int?,
        val Accid: String?,
        val name: String?,
        val customerChannel: String?,
        val staffId: Int?,
        val ParentDeptName: String?,
        val DeptName: String?,
        val roleID: Int?,
        val isHaveNext: Int?,
        val isSelectOwnFollow: Boolean?
) : Parcelable {
    /**
     * Gives a placeholder entry with an empty EmpId and EmpName "不限", with every optional field
     * null.
     */
    constructor() : this("", "不限", null, null, null, null, null, null, null, null,
            null, null, null, null, null, null)

    /**
     * A null Mobile still leaves the separating space, giving "$EmpName " with a trailing blank.
     */
    fun nameAndPhone() = "$empName ${mobile ?: ""}"

    override fun describeContents(): Int = 0

    /**
     * The write order here is the only record of the layout; createFromParcel reads positionally,
     * so adding or reordering a field means changing both in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.empId)

        out.writeString(this.empName)
        out.writeString(this.mobile)
        out.writeString(this.mobileValue)
        out.writeString(this.mobileCode)
        out.writeString(this.IconUrl)

        // For each nullable primitive value, if it is null, store a 0 in the
        // parcel. If it is non-null, store a 1 and then store the value.
        if (this.FlagLeave == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.FlagLeave)
        }

        out.writeString(this.Accid)
        out.writeString(this.name)
        out.writeString(this.customerChannel)

        if (this.staffId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.staffId)
        }

        out.writeString(this.ParentDeptName)
        out.writeString(this.DeptName)
        if (this.roleID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.roleID)
        }

        if (this.isHaveNext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.isHaveNext)
        }

        // `IsSelectOwnFollow` is a boolean which can also be null, so we write the
        // value to the parcel in a similar manner with a leading zero or one to
        // track whether the value is null.
        if (this.isSelectOwnFollow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as 1 or 0 and read back as readInt() != 0.
            out.writeInt(if (this.isSelectOwnFollow) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<DockerData> {
        override fun createFromParcel(parcel: Parcel): DockerData {
            // Read each parameter value from the parcel, in the order that we
            // wrote them to the parcel.
            return DockerData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<DockerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DockerData> = Creator()
    }
}
