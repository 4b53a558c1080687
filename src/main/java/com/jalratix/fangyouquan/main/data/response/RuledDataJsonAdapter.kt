/*
 * Maps RuledData to and from a JSON object whose keys RuleId, EstateId and EstateExtName match the
 * property names. All three keys are required: fromJson rejects a null value as soon as it is read
 * and rejects a missing key after the object closes, while unknown keys are skipped. toJson writes
 * the three keys in the same order and throws on a null value instead of writing JSON null.
 */
package com.jalratix.fangyouquan.main.data.response

import json.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuledDataJsonAdapter(moshi: Moshi) : JsonAdapter<RuledData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "EstateId", "EstateExtName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "RuleId")
    /**
     * This String adapter reads and writes both EstateId and EstateExtName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "EstateId")

    override fun toString(): String {
        // The capacity 31 is the exact length of GeneratedJsonAdapter(RuledData), which is 21 + 9
        // + 1.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("RuledData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RuledData {
        var ruleId: Int? = null
        var estateId: String? = null
        var estateExtName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and a key not in the list gives -1
            // and is skipped together with its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ruleId = this.intAdapter.fromJson(reader)
                    if (ruleId == null) {
                        throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                    }
                }

                1 -> {
                    estateId = this.stringAdapter.fromJson(reader)
                    if (estateId == null) {
                        throw JsonErrors.unexpectedNull("EstateId", "EstateId", reader)
                    }
                }

                2 -> {
                    estateExtName = this.stringAdapter.fromJson(reader)
                    if (estateExtName == null) {
                        throw JsonErrors.unexpectedNull("EstateExtName", "EstateExtName", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each ?: throw runs only when its key never appeared; for example,
        // {"RuleId":1,"EstateId":"x"} fails here on EstateExtName.
        return RuledData(
            ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
            estateId ?: throw JsonErrors.missingProperty("EstateId", "EstateId", reader),
            estateExtName ?: throw JsonErrors.missingProperty("EstateExtName", "EstateExtName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RuledData?) {
        // To serialize a nullable RuledData, the caller needs the nullSafe() wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.RuleId))
        writer.name("EstateId")
        this.stringAdapter.toJson(writer, value_.EstateId)
        writer.name("EstateExtName")
        this.stringAdapter.toJson(writer, value_.EstateExtName)
        writer.endObject()
    }
}
