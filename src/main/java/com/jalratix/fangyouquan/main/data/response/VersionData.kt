/*
 * Describes an update check result; isForce is an Int, not a Boolean.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionData(
        val updateCode: Int,
        val updateCon: String?,
        val updateFilePath: String?,
        val isForce: Int
)
