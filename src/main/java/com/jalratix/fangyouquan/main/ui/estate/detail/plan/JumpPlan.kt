/*
 * Carries a commission plan between activities as a Parcelable. It is written field by field in
 * declaration order, and JumpPlanCreator reads it back in the same order. The boolean travels as
 * an int, and a presence flag comes before the optional list so that null and empty stay distinct.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail.plan

import android.os.Parcel
import android.os.Parcelable
import com.jalratix.fangyouquan.main.data.response.JumpCommissionData

data class JumpPlan(
    val ruleId: Int,
    val havHisCommission: Boolean,
    val hisCommissionUrl: String?,
    val platformFeeRule: String?,
    val policyInfo: String?,
    val modeInfo: String?,
    val commissionStatement: String?,
    val YDRuleCommissionContent: String?,
    val jumpList: List<JumpCommissionData>?
) : Parcelable {

    /**
     * 描述对象中包含的特殊对象的编码。
     *
     * @return 一个位掩码，指示 [writeToParcel] 返回的打包对象中存在一组特殊对象。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将此对象写入 Parcel。
     *
     * @param out 要写入此对象的 Parcel。
     * @param flags 此值可能为 0 或 [PARCELABLE_WRITE_RETURN_VALUE]。
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(ruleId)
            // Written as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (havHisCommission) 1 else 0)
            writeString(hisCommissionUrl)
            writeString(platformFeeRule)
            writeString(policyInfo)
            writeString(modeInfo)
            writeString(commissionStatement)
            writeString(YDRuleCommissionContent)
            // Layout examples: a null list writes a single 0; a two-item list writes 1, then 2,
            // then each item's own fields; an empty list writes 1, then 0, and reads back as an
            // empty ArrayList rather than null.
            if (jumpList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(jumpList.size)
                jumpList.forEach { it.writeToParcel(out, flags) }
            }
        }
    }

    class JumpPlanCreator : Parcelable.Creator<JumpPlan> {
        /**
         * Arguments are positional, so their order must match both the constructor and
         * writeToParcel; swapping two String reads would silently swap their values.
         */
        override fun createFromParcel(parcel: Parcel): JumpPlan = JumpPlan(
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<JumpCommissionData>(size).apply {
                    repeat(size) {
                        add(JumpCommissionData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<JumpPlan?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which is where Parcel looks up the creator when
         * unmarshalling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JumpPlan> = JumpPlanCreator()
    }
}
