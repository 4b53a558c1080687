/*
 * Holds one media entry for the media pager and lets it travel inside an Intent as a Parcelable.
 * The CREATOR companion rebuilds an instance by reading the fields in exactly the order
 * writeToParcel writes them. equals, hashCode and toString cover all seven fields, as a data class
 * would.
 */
package com.jalratix.fangyouquan.main.ui.media2

import android.os.Parcel
import android.os.Parcelable

class TypeMedia(
    val id: String,
    val relationId: String,
    val fileType: Int,
    val imgUrl: String?,
    val fileUrl: String?,
    val desc: String? = null,
    var isLeft: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TypeMedia> {
        /**
         * Reads must mirror writeToParcel field for field. id and relationId are asserted
         * non-null, so a parcel holding null in either slot throws here. isLeft comes back true
         * for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): TypeMedia {
            return TypeMedia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TypeMedia?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * isLeft takes part in equality, so two entries that differ only in isLeft are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TypeMedia -> false
            id != other.id -> false
            relationId != other.relationId -> false
            fileType != other.fileType -> false
            imgUrl != other.imgUrl -> false
            fileUrl != other.fileUrl -> false
            desc != other.desc -> false
            isLeft != other.isLeft -> false
            else -> true
        }
    }

    /**
     * Fields are combined with the usual multiply-by-31 scheme. Null strings contribute 0 and
     * isLeft contributes 1 or 0, which keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + relationId.hashCode()
        result = 31 * result + fileType
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (fileUrl?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (if (isLeft) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TypeMedia(id=$id, relationId=$relationId, fileType=$fileType, imgUrl=$imgUrl, fileUrl=$fileUrl, desc=$desc, isLeft=$isLeft)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(relationId)
        out.writeInt(fileType)
        out.writeString(imgUrl)
        out.writeString(fileUrl)
        out.writeString(desc)
        // The boolean is written as the int 1 or 0, matching the != 0 check in createFromParcel.
        out.writeInt(if (isLeft) 1 else 0)
    }
}
