/*
 * Carries six nullable Boolean flags and one nullable Int, decoded from JSON and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on
 * field order and encoding, because the Parcel holds bare ints with no names. Seven present values
 * take 14 ints, and seven nulls take 7.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrBtn(
  val CanAdd: Boolean?,
  val CanDelete: Boolean?,
  val CanEdit: Boolean?,
  val HasMore: Boolean?,
  val IsHaveAncillaryContentBtn: Boolean?,
  val IsHaveFollowBtn: Boolean?,
  var IsStopCooperate: Int?
) : Parcelable {

  // Each value is written as a presence flag (0 = null, 1 = present) followed by the value.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    writeNullableBoolean(parcel, CanAdd)
    writeNullableBoolean(parcel, CanDelete)
    writeNullableBoolean(parcel, CanEdit)
    writeNullableBoolean(parcel, HasMore)
    writeNullableBoolean(parcel, IsHaveAncillaryContentBtn)
    writeNullableBoolean(parcel, IsHaveFollowBtn)
    // Copied to a local because Kotlin won't smart-cast a var property after a null check.
    val stopCooperate = IsStopCooperate
    if (stopCooperate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(stopCooperate)
    }
  }

  private fun writeNullableBoolean(parcel: Parcel, value: Boolean?) {
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Example: true is written as 1, 1, false as 1, 0, and null as a lone 0.
      parcel.writeInt(if (value) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<CurrBtn> {
    override fun createFromParcel(parcel: Parcel): CurrBtn {
      // Arguments are evaluated left to right, so each flag read is followed by a value read only
      // when the flag is nonzero, which mirrors writeToParcel.
      return CurrBtn(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt())
    }

    override fun newArray(size: Int): Array<CurrBtn?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CurrBtn> = Creator()
  }

}
