/*
 * Holds one follow-up record that a Moshi-generated adapter fills from JSON, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order. Strings are written directly. Each nullable Int and the follows list
 * are preceded by a 0/1 presence flag. followString flattens the follows list into display text.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowInfo(
    val customerId: String?,
    val followContent: String?,
    val followEmpId: String?,
    val followEmpName: String?,
    val followId: Int?,
    val FollowMode: String?,
    val FollowReason: String?,
    val FollowRuleId: Int?,
    val followStaffId: Int?,
    val followTime: String?,
    val FollowType: String?,
    val isLastFollow: Int?,
    val nextRemark: String?,
    val nextTime: String?,
    val referralId: String?,
    val follows: List<FollowValue>?,
    val custMannerLevel: String? = null,
    val rulePleasedLevel: String? = null,
    val custFitDegreeLevel: String? = null,
    val followEmpPleasedLevel: String? = null,
    val custTravelMode: String? = null,
    val LookContent: String? = null,
    // 送的礼品
    val gift: String? = null,
    val eatTogether: String? = null,
    // 准客户的问题
    val custQuestion: String? = null,
    // 推荐的楼盘
    val recommendEstate: String? = null,
    val askProblem: String? = null,
    val solveWay: String? = null,
) : Parcelable{

    fun followString(): String {
        // Each entry becomes "Name:Value", one entry per line, and a null Value prints as nothing.
        // For example, entries (A, 1) and (B, null) give "A:1\nB:". A null list gives an empty
        // string.
        return follows?.joinToString("\n") { "${it.Name}:${it.Value ?: ""}" } ?: ""
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowInfo> {
            override fun createFromParcel(parcel: Parcel): FollowInfo {
                // Arguments are positional, so their order must match both the constructor and
                // writeToParcel. A shifted read would put one field's data into another field or
                // misread later flags.
                return FollowInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<FollowValue>().also { list ->
                        with(parcel) {
                            // The element count follows the presence flag. Each element is read by
                            // FollowValue.CREATOR, whose layout must match
                            // FollowValue.writeToParcel.
                            repeat(readInt()) {
                                list.add(FollowValue.CREATOR.createFromParcel(this))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FollowInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(customerId)
        writeString(followContent)
        writeString(followEmpId)
        writeString(followEmpName)
        // A flag of 0 means null, and nothing else is written for this field. A flag of 1 is
        // followed by the value, so a followId of 7 writes 1 and then 7.
        if (followId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(followId)
        }
        writeString(FollowMode)
        writeString(FollowReason)
        if (FollowRuleId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(FollowRuleId)
        }
        if (followStaffId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(followStaffId)
        }
        writeString(followTime)
        writeString(FollowType)
        if (isLastFollow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isLastFollow)
        }
        writeString(nextRemark)
        writeString(nextTime)
        writeString(referralId)
        // The list is written as a flag, then its size, then each element in order. An empty list
        // writes 1 and 0, so it reads back as an empty list rather than null.
        if (follows == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(follows.size)
            follows.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(custMannerLevel)
        writeString(rulePleasedLevel)
        writeString(custFitDegreeLevel)
        writeString(followEmpPleasedLevel)
        writeString(custTravelMode)
        writeString(LookContent)

        // These trailing strings are read back last, in this same sequence. Any new field has to
        // go at the same position in both writeToParcel and createFromParcel.
        writeString(gift)
        writeString(eatTogether)
        writeString(custQuestion)
        writeString(recommendEstate)
        writeString(askProblem)
        writeString(solveWay)
    }

}
