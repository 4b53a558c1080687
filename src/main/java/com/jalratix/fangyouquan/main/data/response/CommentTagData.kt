/*
 * Holds two nullable string lists, read and written by CommentTagDataJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentTagData(
    val oneToThree: List<String>?,
    val fourToFive:  List<String>?
)
