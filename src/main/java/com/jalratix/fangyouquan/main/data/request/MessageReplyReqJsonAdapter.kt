package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

/** The Moshi adapter MessageReplyReq's @JsonClass asks for (missing; the leave-message/complaint reply screens send it). */
class MessageReplyReqJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<MessageReplyReq>(moshi, "MessageReplyReq", listOf(
        "OutId" to Int::class.javaObjectType,
        "ReplayMes" to String::class.java), setOf("OutId", "ReplayMes")) {
    override fun create(values: Array<Any?>): MessageReplyReq = values.let { v -> MessageReplyReq(v[0] as Int, v[1] as String) }
    override fun values(value: MessageReplyReq): Array<Any?> = arrayOf(value.OutId, value.ReplayMes)
}
