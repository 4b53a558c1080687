/*
 * Holds an image group read from JSON and lets it travel in a Parcel. writeToParcel writes a
 * presence flag, the list length, each ChildImage, then picType, and createFromParcel reads them
 * back in that exact order.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewImage(
    val images: List<ChildImage>?,// 图片信息列表
    val picType: String?// 图片类型
): Parcelable {
    companion object CREATOR : Parcelable.Creator<NewImage> {
        override fun createFromParcel(parcel: Parcel): NewImage {
            return NewImage(
                    if (parcel.readInt() == 0) null else mutableListOf<ChildImage>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(ChildImage.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (i in images) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(picType)
    }
}
