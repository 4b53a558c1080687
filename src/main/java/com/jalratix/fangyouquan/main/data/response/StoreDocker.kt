/*
 * Holds one StoreDocker entry. Moshi decodes it through StoreDockerJsonAdapter, and the Parcelable
 * code that Parcelize generates lets it travel in an Android Bundle or Intent.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * With EmpName "A", EmpNo empty and Mobile "5", showString gives just "A". Mobile is dropped
 * because it is only reached through a non-empty EmpNo.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class StoreDocker(val EmpId: String?,
                       val EmpName: String?,
                       val EmpNo: String?,
                       val FlagLeave: Int?,
                       val Mobile: String?,
                       val StaffId: Int?,
                       val TargetValue: String?) : Parcelable {
    /**
     * "EmpName/EmpNo/Mobile", stopping at the first empty part.
     */
    fun showString() =
            "${if (!EmpName.isNullOrEmpty()) "$EmpName${if (!EmpNo.isNullOrEmpty()) "/$EmpNo${if (!Mobile.isNullOrEmpty()) "/$Mobile" else ""}" else ""}" else ""}"
}
