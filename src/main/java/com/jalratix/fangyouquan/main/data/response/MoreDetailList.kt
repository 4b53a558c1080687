/*
 * Wraps a nullable MoreDetail list, Parcelable and read from the JSON key MoreDetailList.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MoreDetailList(
        /**
         * 更多信息列表
         */
        val moreDetailList: List<MoreDetail>?
) : Parcelable
