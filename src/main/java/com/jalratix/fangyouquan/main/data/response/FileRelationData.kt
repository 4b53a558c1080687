/*
 * Immutable record whose first seven properties are non-null and whose last five may be null. It
 * is Parcelable so it can travel in Android bundles and intents, and Moshi uses
 * FileRelationDataJsonAdapter for its JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FileRelationData(val RelationId: Int, val BillNo: Int,
                               val TargetName: String, val FileTypeName: String,
                               val TargetValue: Int, val FileNo: String,
                               val createTime: String, val UpdateTime: String?,
                               val FileName: String?, val filePath: String?,
                               val FileExtension: String?, val FileUrl: String?) : Parcelable
