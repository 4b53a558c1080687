package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the default for Description, so a missing JSON key yields null.
 */
@JsonClass(generateAdapter = true)
data class RoomTypeItem(
    val APriceText: String?,
    val AvilStatus: String?,
    val CountF: Int,
    val CountT: Int,
    val CountW: Int,
    val Description: String? = null,
    val Facedesc: String?,
    val FirstPrice: Double,
    val Images: List<String>,
    val LoanPlanHtmlList: List<String>?,
    val RoomTypeId: String,
    val RoomTypeName: String,
    val SquareText: String?,
    val TotalPriceText: String?,
    val VRs: List<VrData>?,
    val Videos: List<RoomVideo>?
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // A size of 0 restores an empty list, which stays distinct from null.
            ArrayList<VrData>(size).apply {
                for (i in 0 until size) {
                    add(VrData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // Videos uses the same flag, size and items layout as VRs.
            val size = parcel.readInt()
            ArrayList<RoomVideo>(size).apply {
                for (i in 0 until size) {
                    add(RoomVideo.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(APriceText)
        parcel.writeString(AvilStatus)
        parcel.writeInt(CountF)
        parcel.writeInt(CountT)
        parcel.writeInt(CountW)
        parcel.writeString(Description)
        parcel.writeString(Facedesc)
        parcel.writeDouble(FirstPrice)
        parcel.writeStringList(Images)
        parcel.writeStringList(LoanPlanHtmlList)
        parcel.writeString(RoomTypeId)
        parcel.writeString(RoomTypeName)
        parcel.writeString(SquareText)
        parcel.writeString(TotalPriceText)
        val vrs = VRs
        if (vrs == null) {
            parcel.writeInt(0)
        } else {
            // Two VRs are written as 1, 2, then each item's fields.
            parcel.writeInt(1)
            parcel.writeInt(vrs.size)
            for (data in vrs) {
                // Items carry no class name, so the reader builds them with VrData.CREATOR.
                data.writeToParcel(parcel, flags)
            }
        }
        val videos = Videos
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to unparcel this type, so the name must stay.
     */
    companion object CREATOR : Parcelable.Creator<RoomTypeItem> {
        override fun createFromParcel(parcel: Parcel): RoomTypeItem {
            return RoomTypeItem(parcel)
        }

        override fun newArray(size: Int): Array<RoomTypeItem?> {
            return arrayOfNulls(size)
        }
    }
}
