package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 专题 (a thematic estate list). Every field may be absent; an ad that points at a subject knows
 * only its id.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SpecialSubjectData(
    val BrowseCnt: Int?,
    val Category: Int?,
    val CreateTime: String?,
    val DeleteEmpName: String?,
    val DeleteStaffId: Int?,
    val DispIndex: Int?,
    val EmpName: String?,
    val EmpType: String?,
    val EndTime: String?,
    val iconUrl: String?,
    val introduction: String?,
    val IsDelete: Int?,
    val isOnline: Int?,
    val ShareBrowseCnt: Int?,
    val ShareCnt: Int?,
    val shareIconUrl: String?,
    val ShareSignCnt: Int?,
    val SpecialSubjectDetailUrl: String?,
    val specialSubjectId: Int?,
    val specialSubjectName: String?,
    val StaffId: Int?,
    val StartTime: String?,
    val UpdateTime: String?,
    val IsRelationRule: Boolean?
) : Parcelable {
    constructor(SpecialSubjectId: Int?) : this(null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, SpecialSubjectId, null, null, null, null, null)
}
