/*
 * Carries a chat session's name, id and optional subheading, and can be passed between Android
 * components as a Parcelable through a hand-written writer and Creator.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * @Description 用户聊天数据
 */
@JsonClass(generateAdapter = true)
data class UserChatData(
    val name: String,
    val sessionId: String,
    val subheading: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: name, sessionId, subheading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(sessionId)
            writeString(subheading)
        }
    }

    class Creator : Parcelable.Creator<UserChatData> {
        override fun createFromParcel(parcel: Parcel): UserChatData {
            // The !! on the first two reads throws if a parcel holds null there.
            return UserChatData(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<UserChatData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserChatData> = Creator()
    }
}
