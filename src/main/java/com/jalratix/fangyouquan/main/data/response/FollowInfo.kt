package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowInfo(
    val CustomerId: String?,
    val FollowContent: String?,
    val FollowEmpId: String?,
    val FollowEmpName: String?,
    val FollowId: Int?,
    val FollowMode: String?,
    val FollowReason: String?,
    val FollowRuleId: Int?,
    val FollowStaffId: Int?,
    val FollowTime: String?,
    val FollowType: String?,
    val IsLastFollow: Int?,
    val NextRemark: String?,
    val NextTime: String?,
    val ReferralId: String?,
    val Follows: List<FollowValue>?,
    val CustMannerLevel: String? = null,
    val RulePleasedLevel: String? = null,
    val CustFitDegreeLevel: String? = null,
    val FollowEmpPleasedLevel: String? = null,
    val CustTravelMode: String? = null,
    val LookContent: String? = null,
    // 送的礼品
    val Gift: String? = null,
    val EatTogether: String? = null,
    // 准客户的问题
    val CustQuestion: String? = null,
    // 推荐的楼盘
    val RecommendEstate: String? = null,
    val AskProblem: String? = null,
    val SolveWay: String? = null,
) : Parcelable{

    /**
     * This gives one "name:value" line per item, with a null value shown as blank. For example,
     * items (a, 1) and (b, null) give "a:1\nb:". A null or empty list gives "".
     */
    fun followString(): String {
        return Follows?.joinToString("\n") { "${it.name}:${it.value ?: ""}" } ?: ""
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowInfo> {
            override fun createFromParcel(parcel: Parcel): FollowInfo {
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
                            // This count comes from the size written in writeToParcel. Each
                            // element is read with FollowValue.CREATOR, so it must match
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

    /**
     * Fields must be written in exactly the order CREATOR reads them. Adding, removing or
     * reordering a field means changing both places, or every later field is read from the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(CustomerId)
        writeString(FollowContent)
        writeString(FollowEmpId)
        writeString(FollowEmpName)
        // Nullable Ints are written as a presence flag (0 = null, 1 = present), followed by the
        // value only when present. CREATOR reads the flag first, so a null takes one int and a
        // value takes two.
        if (FollowId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(FollowId)
        }
        writeString(FollowMode)
        writeString(FollowReason)
        if (FollowRuleId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(FollowRuleId)
        }
        if (FollowStaffId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(FollowStaffId)
        }
        writeString(FollowTime)
        writeString(FollowType)
        if (IsLastFollow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(IsLastFollow)
        }
        writeString(NextRemark)
        writeString(NextTime)
        writeString(ReferralId)
        // The list is written as a presence flag, then a count, then each element. This keeps a
        // null list apart from an empty one, which is written as 1 then 0.
        if (Follows == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(Follows.size)
            Follows.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(CustMannerLevel)
        writeString(RulePleasedLevel)
        writeString(CustFitDegreeLevel)
        writeString(FollowEmpPleasedLevel)
        writeString(CustTravelMode)
        writeString(LookContent)

        writeString(Gift)
        writeString(EatTogether)
        writeString(CustQuestion)
        writeString(RecommendEstate)
        writeString(AskProblem)
        writeString(SolveWay)
    }

}
