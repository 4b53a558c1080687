/*
 * Holds a key and an optional list of SelectValueConfig entries that Moshi can read from JSON and
 * Android can pass as a Parcelable. The parcel write order and read order must mirror each other
 * exactly.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import android.os.Parcel
import android.os.Parcelable
import com.jalratix.fangyouquan.main.data.response.SelectValueConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QudaoTypeNameConfig(
		val childConfig: List<SelectValueConfig>?,
		val key: String?
) : Parcelable {
	override fun describeContents(): Int = 0

	// Uses the JSON field names rather than the property names
	override fun toString(): String = "QudaoTypeNameConfig(ChildConfig=$childConfig, Key=$key)"

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The leading int flag keeps null and empty apart. Null writes 0, while an empty list
		// writes 1 followed by a size of 0 and is restored as an empty ArrayList.
		if (childConfig == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(childConfig.size)
			childConfig.forEach {
				it.writeToParcel(parcel, flags)
			}
		}

		parcel.writeString(key)
	}

	/**
	 * Naming the companion CREATOR gives the class a static CREATOR field, which Android looks up
	 * when it unparcels.
	 */
	companion object CREATOR : Parcelable.Creator<QudaoTypeNameConfig> {
		override fun createFromParcel(parcel: Parcel): QudaoTypeNameConfig {
			val childConfig: List<SelectValueConfig>? = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				ArrayList<SelectValueConfig>(size).apply {
					((0 until size).forEach {
						add(SelectValueConfig.CREATOR.createFromParcel(parcel))
					})
				}
			}
			return QudaoTypeNameConfig(
					childConfig,
					parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<QudaoTypeNameConfig?> {
			return arrayOfNulls(size)
		}
	}

}
