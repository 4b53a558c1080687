/*
 * Upload request holding the vFiles list, an IsEmpCardImage flag defaulting to false and an
 * optional empId.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadImageReq(
    val vFiles: List<ImgFileReq>,
    val IsEmpCardImage: Boolean = false,
    val empId: String? = null
)
