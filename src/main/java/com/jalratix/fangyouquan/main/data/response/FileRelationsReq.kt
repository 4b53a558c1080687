/*
 * Carries one file group's upload flags, its mutable file list, the page it was opened from and a
 * QR flag. isCanUpload picks the flag that applies to fromPage, and addChildEmpty combines that
 * result with notUploadQR into 0 or 1.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import enums.ReportType

@JsonClass(generateAdapter = true)
data class FileRelationsReq(
    val Id: Int?,
    val TargetName: String?,
    val FileTypeName: String?,
    val IsEmployeeCanUpload: Boolean?,
    val IsACManagerCanUpload: Boolean?,
    var Files: MutableList<UpLoadFileData>,
    val fromPage: Int?,
    var isQR: Boolean?
) {
    /**
     * Recomputed on every read from the current isQR; e.g. fromPage equal to the VisitorManager
     * ordinal, IsACManagerCanUpload true and isQR false give 1, while isQR null gives 0.
     */
    val addChildEmpty: Int
        get() {
            return if (isCanUpload() && notUploadQR()) {
                1
            } else {
                0
            }
        }

    /**
     * A null fromPage, or one matching none of the three ReportType ordinals, allows no upload.
     */
    fun isCanUpload(): Boolean {
        return when {
            fromPage != null && fromPage == ReportType.Customer.ordinal -> {
                IsEmployeeCanUpload == true
            }
            fromPage != null && fromPage == ReportType.TokeCustomer.ordinal -> {
                IsEmployeeCanUpload == true
            }
            fromPage != null && fromPage == ReportType.VisitorManager.ordinal -> {
                IsACManagerCanUpload == true
            }
            else -> {
                false
            }
        }
    }

    fun notUploadQR(): Boolean {
        return isQR == false
    }
}
