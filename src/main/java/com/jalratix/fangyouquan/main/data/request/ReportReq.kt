/*
 * Holds the filter, sort and paging fields of a report query, turns them into JSON through a
 * Moshi-generated adapter, and passes them between Android components as a Parcelable.
 * writeToParcel writes every field in constructor order, and createFromParcel reads them back by
 * position in that same order, so the two lists must always change together. Nullable Int and
 * Boolean fields carry a 0/1 presence flag before their value, strings and the string list use
 * Parcel's own null handling, and mingYuanDoStatus goes out as a count followed by its elements.
 */
package com.jalratix.fangyouquan.main.data.request

import app.fyq.getEmployeeId
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportReq(
    var FYQStatus: String? = null,
    var CanRengou: Int? = null,
    var CheckEmpId: String? = getEmployeeId(),
    var CompanyPath: String? = null,
    var CurrEmpId: String? = null,
    var CustomerCode: String? = null,
    var CustomerMobileStr: String? = null,
    var DockerEmpId: String? = null,
    var EmpId: String? = null,
    var EstateExtNameStr: String? = null,
    var FYQStatusList: List<String?>? = null,
    var IsDone: Boolean? = null,
    var IsReceive: Int? = null,
    var IsReferral: Boolean? = null,
    var IsSpecial: Boolean? = null,
    var LookerEmpId: String? = null,
    var MaxStatus: Int? = null,
    var MinStatus: Int? = null,
    var OrderBy: String? = null,
    var PageIndex: Int = 1,
    var PageSize: Int = 20,
    var Path: String? = null,
    var ReferralID: String? = null,
    var ReferralOrderBy: String? = null,
    var RemoveReferralId: String? = null,
    var ReportType: String? = "VisitorManager",
    var ruleId: Int? = null,
    var RuleManagerEmpId: String? = null,
    var StaffMobileStr: String? = null,
    var StaffUploadPhotos: Int? = null,
    var StoreEmpId: String? = null,
    var StoreManagerEmpId: String? = null,
    var StoreNameStr: String? = null,
    var UserTypeFlag: Int? = null,
    var VisitMobileStr: String? = null,
    var EnabledMingYuan: Int? = null,
    val mingYuanDoStatus: MutableList<Int> = mutableListOf()
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ReportReq> {
        // Nullable values are read as a presence flag followed by the value.
        override fun createFromParcel(parcel: Parcel): ReportReq {
            // Arguments are positional, so each read must sit in the slot of the constructor
            // parameter written at that point. For example, CanRengou = 5 is written as 1 then 5
            // and read back as 5, while null is written as 0 and read back as null without a
            // second read. Because CheckEmpId is passed explicitly, a parceled null stays null
            // rather than falling back to getEmployeeId().
            return ReportReq(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                MutableList(parcel.readInt()) { parcel.readInt() }
            )
        }

        /**
         * Returns an empty array of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<ReportReq?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact order that createFromParcel reads them, and flags is not
     * consulted. Adding a field means adding a write here and a read in the matching position
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(FYQStatus)
        // A 0 alone marks null, while a 1 marks a value that follows. Reading relies on this to
        // decide whether to consume a second int.
        CanRengou.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(CheckEmpId)
        parcel.writeString(CompanyPath)
        parcel.writeString(CurrEmpId)
        parcel.writeString(CustomerCode)
        parcel.writeString(CustomerMobileStr)
        parcel.writeString(DockerEmpId)
        parcel.writeString(EmpId)
        parcel.writeString(EstateExtNameStr)
        parcel.writeStringList(FYQStatusList)
        // A Boolean becomes a flag plus 1 or 0. For example, IsDone = false writes 1 then 0, and
        // the reader turns it back into false through readInt() != 0.
        IsDone.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        IsReceive.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        IsReferral.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        IsSpecial.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(LookerEmpId)
        MaxStatus.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        MinStatus.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(OrderBy)
        // PageIndex and PageSize are non-null with defaults of 1 and 20, so they are written
        // without a presence flag and read with a plain readInt.
        parcel.writeInt(PageIndex)
        parcel.writeInt(PageSize)
        parcel.writeString(Path)
        parcel.writeString(ReferralID)
        parcel.writeString(ReferralOrderBy)
        parcel.writeString(RemoveReferralId)
        // The current value is written even when it is still the "VisitorManager" default, so a
        // receiver gets exactly what the sender held.
        parcel.writeString(ReportType)
        ruleId.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(RuleManagerEmpId)
        parcel.writeString(StaffMobileStr)
        StaffUploadPhotos.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(StoreEmpId)
        parcel.writeString(StoreManagerEmpId)
        parcel.writeString(StoreNameStr)
        UserTypeFlag.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(VisitMobileStr)
        EnabledMingYuan.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // The size comes first so the reader can rebuild the list with MutableList(size). An empty
        // list writes only the count 0.
        parcel.writeInt(mingYuanDoStatus.size)
        mingYuanDoStatus.forEach {
            parcel.writeInt(it)
        }
    }

}
