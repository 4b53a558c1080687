/*
 * Holds one JSON record of a file group: its upload-permission flags and file list, each of which
 * may be null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileRelations(
    val Id: Int?,
    val TargetName: String?,
    val FileTypeName: String?,
    val IsEmployeeCanUpload: Boolean?,
    val IsACManagerCanUpload: Boolean?,
    val Files: List<UpLoadFileData>?
)
