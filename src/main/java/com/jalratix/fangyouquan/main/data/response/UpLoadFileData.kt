/*
 * Describes one uploaded file; the id and URL are required, while the upload time, delete flags
 * and uploader name may be absent.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpLoadFileData(
    val fileId : String,//文件id
    val fileUrl : String, //文件地址
    val UpdateTime : String?, //上传时间
    var IsCanDelete : Boolean?,
    var IsDel : Boolean?,//是否已经删除
    var UploadEmpName : String? //上传人姓名

)
