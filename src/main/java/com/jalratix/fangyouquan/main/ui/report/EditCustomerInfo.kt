/*
 * Holds the customer details entered for a report and makes them Parcelable by hand. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable
 * number and the visit info is preceded by a 0/1 presence flag, and the remarks list is preceded
 * by its size. Adding or reordering a field therefore needs matching changes on both sides.
 */
package com.jalratix.fangyouquan.main.ui.report

import android.os.Parcel
import android.os.Parcelable
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData

data class EditCustomerInfo(
    val isEdit: Boolean,
    var name: String?,
    var number: String?,
    var numberCode: String?,
    var numberValue: String?,
    var visInfo: VisInfo?,
    val remarks: ArrayList<ReportRemarkData>,
    var isOnlineSee: Int? = null,
    var radioIsOnlineSee: Int? = null,
    var Sex: Int? = null,
    var isOwnState: Boolean = false,
) : Parcelable {

    // True when editing or when no name has been entered yet
    fun needsNameInput(): Boolean {
        return isEdit || name.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEdit) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(numberCode)
        parcel.writeString(numberValue)
        parcel.apply {
            // The flag 1 is followed by VisInfo's own fields written inline. The reader checks
            // this flag before calling VisInfo.CREATOR.
            visInfo?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
        // The count goes first so the reader knows how many remarks follow. For example, two
        // remarks write 2 and then each remark's fields.
        parcel.writeInt(remarks.size)
        remarks.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.apply {
            // A value of 3 writes 1 then 3, while null writes only 0. The reader must skip the
            // second int when the flag is 0.
            if (isOnlineSee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isOnlineSee!!)
            }
        }
        parcel.apply {
            if (radioIsOnlineSee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(radioIsOnlineSee!!)
            }
        }
        parcel.apply {
            if (Sex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(Sex!!)
            }
        }
        parcel.writeInt(if (isOwnState) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditCustomerInfo> = object : Parcelable.Creator<EditCustomerInfo> {
            override fun createFromParcel(parcel: Parcel): EditCustomerInfo {
                // The arguments are positional in constructor order, which mirrors the write order
                // above.
                return EditCustomerInfo(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else VisInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { size ->
                        ArrayList<ReportRemarkData>(size).apply {
                            repeat(size) {
                                add(ReportRemarkData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EditCustomerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
