/*
 * Pairs a required integer file ID with a required file URL, mapped from JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MsgFileData(
        /**
         * 文件ID
         */
        val fileId: Int,
        /**
         * 文件路径
         */
        val fileUrl: String
)
