/*
 * Parcelable model of a store with optional strings, flags, a list of StoreDocker and a type code;
 * Moshi builds its JSON adapter from the annotation. writeToParcel flattens each field in
 * declaration order. Each nullable non-string value is preceded by an int presence flag, 0 for
 * null and 1 for present. createFromParcel must read back in exactly the same sequence.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ThreeStore (
    val deptId:String?,
    val FullName:String?,
    val name:String?,
    val parentDeptId:String?,
    val ParentName:String?,
    val AncillaryContentUrl:String?,
    val IsHaveAncillaryContentBtn:Boolean?,
    val IsHaveFollowBtn:Boolean?,
    val StoreDockers:List<StoreDocker>?,
    val storeType:Int?

):Parcelable{
    override fun describeContents(): Int= 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(deptId)
        writeString(FullName)
        writeString(name)
        writeString(parentDeptId)
        writeString(ParentName)
        writeString(AncillaryContentUrl)
        // Null writes one int; true or false writes two, for example 1 then 1 for true.
        val haveAncillaryContentBtn = IsHaveAncillaryContentBtn
        if (haveAncillaryContentBtn == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (haveAncillaryContentBtn) 1 else 0)
        }
        val haveFollowBtn = IsHaveFollowBtn
        if (haveFollowBtn == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (haveFollowBtn) 1 else 0)
        }
        // A null list writes only 0, while an empty list writes 1 then size 0, so the two stay
        // distinct after reading.
        val storeDockers = StoreDockers
        if (storeDockers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(storeDockers.size)
            for (docker in storeDockers) {
                // Each docker writes only its own fields, with no class tag, so the reader must
                // use StoreDocker's creator directly.
                docker.writeToParcel(out, flags)
            }
        }
        // The local copy is read once, so the null check and the write see the same value.
        val storeType = storeType
        if (storeType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(storeType)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThreeStore> {
        override fun createFromParcel(parcel: Parcel): ThreeStore = with(parcel) {
            val deptId = readString()
            val fullName = readString()
            val name = readString()
            val parentDeptId = readString()
            val parentName = readString()
            val ancillaryContentUrl = readString()
            // Each condition reads the flag first and then reads the value only when the flag is
            // 1.
            val haveAncillaryContentBtn = if (readInt() == 0) null else readInt() != 0
            val haveFollowBtn = if (readInt() == 0) null else readInt() != 0
            val storeDockers: ArrayList<StoreDocker>? = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = ArrayList<StoreDocker>(size)
                repeat(size) {
                    // parcelableCreator fetches StoreDocker's CREATOR, which reads exactly what
                    // writeToParcel wrote for one docker.
                    list.add(parcelableCreator<StoreDocker>().createFromParcel(parcel))
                }
                list
            }
            // Read last, matching its position as the final write.
            val storeType = if (readInt() == 0) null else readInt()
            ThreeStore(
                deptId,
                fullName,
                name,
                parentDeptId,
                parentName,
                ancillaryContentUrl,
                haveAncillaryContentBtn,
                haveFollowBtn,
                storeDockers,
                storeType
                )
        }

        override fun newArray(size: Int): Array<ThreeStore?> = arrayOfNulls(size)
    }
}
