/*
 * Carries a nullable notice id and detail page URL that can be built from JSON and written to an
 * Android Parcel. writeToParcel and Creator must agree on the field order: presence flag, then the
 * id only if present, then the URL.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HKNotice(
  val NId: Int?,
  val NewDetailPageUrl: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A leading 0/1 flag marks whether NId is present
      if (NId == null) {
          out.writeInt(0)
      } else {
          out.writeInt(1)
          out.writeInt(NId)
      }
      out.writeString(NewDetailPageUrl)
  }

  class Creator : Parcelable.Creator<HKNotice> {
      override fun createFromParcel(parcel: Parcel): HKNotice {
          // The first int is the presence flag, and a second int is read as NId only when that
          // flag is nonzero.
          return HKNotice(
              if (parcel.readInt() == 0) null else parcel.readInt(),
              parcel.readString()
          )
      }

      override fun newArray(size: Int): Array<HKNotice?> {
          return arrayOfNulls(size)
      }
  }

  companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<HKNotice> = Creator()
  }
}
