/*
 * Describes one store action button that can be passed between Android components as a Parcelable.
 * isShowButton accepts only names from a fixed list. writeToParcel and createFromParcel must use
 * the same field order: name, showName, IsEdit, h5Url, Status.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreBtnConfig(
    val name: String?,
    val showName: String?,
    val IsEdit: Boolean?,
    val h5Url: String?,
    val Status: Int?
) : Parcelable {
    /**
     * A null name is not in the list, so it returns false. Matching is exact and case-sensitive.
     */
    fun isShowButton(): Boolean = name in listOf(
        "EditCompany",
        "AddStore",
        "DeleteCompany",
        "CompanyLevel",
        "EditStore",
        "AddEmp",
        "DockerManager",
        "StopCooperate",
        "CancelStopCooperate",
        "AncillaryContent",
        "CopyCode",
        "FollowList",
        "DeleteStore",
        "ContractManager",
        "EnterFollow",
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(showName)
        // Each nullable value is written as a presence flag of 0 or 1, followed by the value only
        // when present. This keeps null distinct from false or 0.
        if (IsEdit == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (IsEdit) 1 else 0)
        }

        dest.writeString(h5Url)

        if (Status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(Status)
        }
    }

    class Creator : Parcelable.Creator<StoreBtnConfig> {
        /**
         * Arguments are evaluated left to right, so the reads follow the write order, and each
         * flag read decides whether a value read follows.
         */
        override fun createFromParcel(source: Parcel): StoreBtnConfig = StoreBtnConfig(
            source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt() != 0, source.readString(), if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<StoreBtnConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreBtnConfig> = StoreBtnConfig.Creator()
    }
}
