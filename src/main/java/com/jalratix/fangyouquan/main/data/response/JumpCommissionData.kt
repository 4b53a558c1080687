/*
 * Holds one commission-jump record read from JSON and moves it between Android components as a
 * Parcelable. jumpCommissionTitle and jumpShowText build display text from its fields.
 * writeToParcel and Creator.createFromParcel must visit the fields in the same order. Each
 * nullable number and the Boolean is preceded by a 0/1 presence flag.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 佣金跳点
 */
@JsonClass(generateAdapter = true)
data class JumpCommissionData(
    val SettlementMode: Int?,
    /**佣金金额 */
    val CommssionAmount: Double?,
    /**佣金点数 */
    val CommssionPercent: Double?,
    val bonusAmount: String?,
    /**	物业类型 */
    val EstTypes: String?,
    val MaxJumpPoint: Double?,
    val HisCommissionRemark: String?,
    /**是否跳点 */
    val IsHaveJump: Boolean?,
    val commssionText: String?,
    /**跳点说明 */
    val JumpContent: String?
) : Parcelable {

    /**
     * 页面显示Title类型
     */
    fun jumpCommissionTitle(): String {
        // Example: EstTypes "A" with IsHaveJump true gives "【A】跳点"; null or empty EstTypes with
        // IsHaveJump false or null gives an empty string.
        val title = StringBuilder()
        if (!EstTypes.isNullOrEmpty()) {
            title.append("【")
            title.append(EstTypes)
            title.append("】")
        }
        if (IsHaveJump == true) {
            title.append("跳点")
        }
        return title.toString()
    }

    /**
     * 页面显示：佣金文案
     */
    fun jumpShowText(): String {
        // Mode 0 shows the amount, 1 shows the percentage, and any other value or null gives an
        // empty string. A missing number prints as the Int 0, so a null amount shows "0元" while
        // 500.0 shows "500.0元".
        return when (SettlementMode) {
            0 -> "【佣金】按金额-${CommssionAmount ?: 0}元/套"
            1 -> "【佣金】按点数-${CommssionPercent ?: 0}%/套"
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no null marker for primitives, so each one gets a flag first (0 null, 1
        // present); writeString carries null by itself.
        if (SettlementMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(SettlementMode)
        }
        if (CommssionAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(CommssionAmount)
        }
        if (CommssionPercent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(CommssionPercent)
        }
        out.writeString(bonusAmount)
        out.writeString(EstTypes)
        if (MaxJumpPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(MaxJumpPoint)
        }
        out.writeString(HisCommissionRemark)
        if (IsHaveJump == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (IsHaveJump) 1 else 0)
        }
        out.writeString(commssionText)
        out.writeString(JumpContent)
    }

    /**
     * Arguments are evaluated in the order written, so the reads below consume the parcel in
     * writeToParcel's sequence. A flag of 0 yields null without reading a value.
     */
    class Creator : Parcelable.Creator<JumpCommissionData> {
        override fun createFromParcel(parcel: Parcel): JumpCommissionData {
            return JumpCommissionData(
                SettlementMode = if (parcel.readInt() == 0) null else parcel.readInt(),
                CommssionAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                CommssionPercent = if (parcel.readInt() == 0) null else parcel.readDouble(),
                bonusAmount = parcel.readString(),
                EstTypes = parcel.readString(),
                MaxJumpPoint = if (parcel.readInt() == 0) null else parcel.readDouble(),
                HisCommissionRemark = parcel.readString(),
                IsHaveJump = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                commssionText = parcel.readString(),
                JumpContent = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JumpCommissionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpCommissionData> = Creator()
    }
}
