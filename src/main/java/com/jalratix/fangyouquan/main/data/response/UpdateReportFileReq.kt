/*
 * Request body linking a set of files to a referral; UploadPermission is null unless given.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateReportFileReq(
    val ReferralId: String, //引荐报备业务单号
    val FileRelations : MutableList<FileRelationsReq>,
    var UploadPermission: Int? = null   //权限控制
)
