package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi finds LeaveMsgDataJsonAdapter by name, so renaming either class breaks the lookup.
 */
@JsonClass(generateAdapter = true)
data class LeaveMsgData(
        val MId: Int,
        val MesTitle: String,
        val MesInfo: String,
        val AddEmpName: String,
        val AddDate: DateTime,
        val RePlayCnt: Int,
        val IsCanSaveAgain:Boolean,
        val MesReplys: List<MsgReplyData>,
        val MesFiles: List<MsgFileData>
)
