package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.FieldsJsonAdapter

class ApproverJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<Approver>(moshi, "Approver", listOf(
        "Approve" to Types.newParameterizedType(List::class.java, ReportDockerData::class.java),
        "ApproverRoleName" to String::class.java,
        "ToDoTypeStr" to String::class.java)) {
    /**
     * Generic erasure makes the list cast unchecked; a null Approve stays null, and each index
     * matches the field list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(values: Array<Any?>): Approver = values.let { v -> Approver(v[0] as List<ReportDockerData>?, v[1] as String?, v[2] as String?) }
    override fun values(value: Approver): Array<Any?> = arrayOf(value.approve, value.approverRoleName, value.toDoTypeStr)
}
