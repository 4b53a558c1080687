/*
 * Immutable, all non-null record of one message entry with its nested reply and file lists, parsed
 * and written by LeaveMsgDataJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveMsgData(
        val mId: Int,
        val mesTitle: String,
        val mesInfo: String,
        val AddEmpName: String,
        val addDate: DateTime,
        val rePlayCnt: Int,
        val isCanSaveAgain:Boolean,
        val mesReplys: List<MsgReplyData>,
        val mesFiles: List<MsgFileData>
)
