/*
 * A name and optional value pair that is both Parcelable and JSON-mappable; only Name is required
 * non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MoreDetail(
        /**
         * 名称
         */
        val Name: String,
        /**
         * 值
         */
        val Value: String?
) : Parcelable
