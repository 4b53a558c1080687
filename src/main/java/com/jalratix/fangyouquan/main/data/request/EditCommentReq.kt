/*
 * Holds the data for editing a comment, turned into JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. writeToParcel and the CREATOR's createFromParcel
 * must walk the fields in the same order, and each nullable Int is written as a 0/1 presence flag
 * followed by its value. formatNameAndPhone builds a masked display string from the referral
 * customer's name and mobile.
 */
package com.jalratix.fangyouquan.main.data.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the property names as JSON keys exactly as spelled, so renaming or
 * recasing a property changes the JSON.
 */
@JsonClass(generateAdapter = true)
data class EditCommentReq(
    var evaluateeAvatarUrl: String? = null,
    var evaluateeEmpName: String? = null,
    var EvaluateeStaffId: Int? = null,
    var evalutionTags: MutableList<String> = mutableListOf(),
    var IsAnonymous: Int? = null,
    var rate: Int? = null,
    var ReferralCustMobile: String? = null,
    var ReferralCustName: String? = null,
    var referralId: String? = null,
    var ReferralTime: String? = null,
    var remark: String? = null,
    var RuleId: Int? = null,
    var ruleName: String? = null,
    var source: Int? = null,
    var Tags: String? = null,
    var VisitTime: String? = null,
    var FYQStatus: Int? = null,
    var isChannel: Boolean
) : Parcelable {
    /**
     * Returns "name/phone" with the phone's middle digits masked, keeping the first 3 and last 4 digits;
     * empty if there is no phone.
     */
    fun formatNameAndPhone(): String {
        // Throws if ReferralCustName is null, even when there is no phone. A phone of 7 characters
        // or fewer is shown whole. For example, "13812345678" gives "Name/138****5678".
        var sb = StringBuilder(ReferralCustName!!)
        // Only a null mobile skips this block. An empty string still runs it and yields "Name/".
        ReferralCustMobile?.apply {
            sb.append("/${take(3)}")
            // The label lets return@breaking stop the whole iteration, like a break, while
            // return@forEachIndexed only skips to the next character.
            run breaking@{
                forEachIndexed { index, _ ->
                    if (index < 3) return@forEachIndexed
                    // Stars are added only for indices 3 through length-5. For 11 digits that is
                    // indices 3..6, so four stars.
                    if (index >= length - 4) return@breaking
                    sb.append("*")
                }
            }
            // Dropping the first 3 before takeLast keeps short numbers from repeating digits. For
            // "12345", drop(3) gives "45", so the result is "123" + "45".
            sb.append(drop(3).takeLast(4))
            // Because apply is inline, this returns from formatNameAndPhone itself, so the
            // empty-string return below is reached only when the mobile is null.
            return sb.toString()
        }
        return ""
    }

    /**
     * Android finds this creator by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EditCommentReq> {
        override fun createFromParcel(parcel: Parcel): EditCommentReq {
            // Arguments follow constructor order, which matches the write order. For a nullable
            // Int, the flag is read first and the value is read only when the flag is non-zero.
            return EditCommentReq(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EditCommentReq?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any field added or reordered here must change in createFromParcel at the same position, or
     * every later read picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(evaluateeAvatarUrl)
        parcel.writeString(evaluateeEmpName)
        // The presence flag lets the reader tell null apart from a real value such as 0.
        if (EvaluateeStaffId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(EvaluateeStaffId!!)
        }
        // The list is never null here, which the !! on createStringArrayList in the reader relies
        // on.
        parcel.writeStringList(evalutionTags)
        if (IsAnonymous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(IsAnonymous!!)
        }
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rate!!)
        }
        parcel.writeString(ReferralCustMobile)
        parcel.writeString(ReferralCustName)
        parcel.writeString(referralId)
        parcel.writeString(ReferralTime)
        parcel.writeString(remark)
        if (RuleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(RuleId!!)
        }
        parcel.writeString(ruleName)
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(source!!)
        }
        parcel.writeString(Tags)
        parcel.writeString(VisitTime)
        if (FYQStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(FYQStatus!!)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isChannel) 1 else 0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
