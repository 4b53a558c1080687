/*
 * Converts OperationRecordData to and from JSON through Moshi. fromJson reads the Approver,
 * IsNeedAudit and Process keys into locals, skips the rest, and builds the value with named
 * arguments; toJson writes the same three keys in that order. All three fields are nullable, so a
 * missing or null key never fails and just leaves null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 单据审批状态
 *
 * Generated adapter for [OperationRecordData].
 */
class OperationRecordDataJsonAdapter(moshi: Moshi) : JsonAdapter<OperationRecordData>() {
    /**
     * selectName returns these indexes (0 Approver, 1 IsNeedAudit, 2 Process), which must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Approver", "IsNeedAudit", "Process")
    private val nullableApproverAdapter: JsonAdapter<Approver?> = moshi.adapter(Approver::class.java, emptySet(), "Approver")
    /**
     * The boxed Boolean type lets a JSON null read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsNeedAudit")
    private val nullableListOfProcesAdapter: JsonAdapter<List<Proces>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Proces::class.java), emptySet(), "Process")

    override fun toString(): String = "GeneratedJsonAdapter(OperationRecordData)"

    override fun fromJson(reader: JsonReader): OperationRecordData {
        var approver: Approver? = null
        var isNeedAudit: Boolean? = null
        var process: List<Proces>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> approver = nullableApproverAdapter.fromJson(reader)
                1 -> isNeedAudit = nullableBooleanAdapter.fromJson(reader)
                2 -> process = nullableListOfProcesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the input keeps its last value, since each read overwrites the local.
        return OperationRecordData(
                approver = approver,
                IsNeedAudit = isNeedAudit, process = process)
    }

    /**
     * Null input throws instead of writing JSON null; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: OperationRecordData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Approver")
        nullableApproverAdapter.toJson(writer, value_.approver)
        writer.name("IsNeedAudit")
        nullableBooleanAdapter.toJson(writer, value_.IsNeedAudit)
        writer.name("Process")
        nullableListOfProcesAdapter.toJson(writer, value_.process)
        writer.endObject()
    }
}
