/*
 * Carries one room type from a JSON response and lets it move between Android components inside a
 * Parcel. Moshi builds it from JSON through a generated adapter, while Parcel transport is written
 * by hand. writeToParcel writes the fields in declaration order, and the secondary constructor,
 * reached through CREATOR, reads them back in that same order. The nullable lists of VrData and
 * RoomVideo are each framed by a presence flag and a count.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * With generateAdapter set, Moshi emits the adapter at compile time; the default on description
 * lets the JSON leave that key out.
 */
@JsonClass(generateAdapter = true)
data class RoomTypeItem(
    val aPriceText: String?,
    val avilStatus: String?,
    val countF: Int,
    val countT: Int,
    val countW: Int,
    val description: String? = null,
    val facedesc: String?,
    val FirstPrice: Double,
    val images: List<String>,
    val loanPlanHtmlList: List<String>?,
    val roomTypeId: String,
    val roomTypeName: String,
    val squareText: String?,
    val totalPriceText: String?,
    val vRs: List<VrData>?,
    val videos: List<RoomVideo>?
) : Parcelable {
    /**
     * Each read must match the type and position of its write in writeToParcel, so moving one
     * field misreads every field after it. The !! reads expect non-null values, which the non-null
     * images, roomTypeId and roomTypeName properties supply when written.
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
            // The written count sizes the ArrayList up front and bounds the loop.
            val size = parcel.readInt()
            ArrayList<VrData>(size).apply {
                for (i in 0 until size) {
                    add(parcelableCreator<VrData>().createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<RoomVideo>(size).apply {
                for (i in 0 until size) {
                    add(RoomVideo.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * With two items in vRs this writes 1, then 2, then both items in turn; a null vRs writes only
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aPriceText)
        parcel.writeString(avilStatus)
        parcel.writeInt(countF)
        parcel.writeInt(countT)
        parcel.writeInt(countW)
        parcel.writeString(description)
        parcel.writeString(facedesc)
        parcel.writeDouble(FirstPrice)
        parcel.writeStringList(images)
        parcel.writeStringList(loanPlanHtmlList)
        parcel.writeString(roomTypeId)
        parcel.writeString(roomTypeName)
        parcel.writeString(squareText)
        parcel.writeString(totalPriceText)
        val vrs = vRs
        if (vrs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vrs.size)
            for (data in vrs) {
                // Items carry no class name, so the reader builds them with parcelableCreator<VrData>().
                data.writeToParcel(parcel, flags)
            }
        }
        // This uses the same flag and count framing as vRs, and the reader rebuilds each item with
        // RoomVideo.CREATOR.
        val videos = videos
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
     * Android looks up this object under the name CREATOR to rebuild instances.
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
