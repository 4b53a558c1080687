/*
 * Reads and writes ComplaintEstateData as a JSON object with the keys RuleId and EstateExtName,
 * both required and non-null. Reading matches each key to a fixed index, keeps the value in a
 * local and skips unknown keys. It builds the object only after the closing brace, so a missing
 * key fails at that point. Writing puts out both keys in a fixed order and rejects a null object.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ComplaintEstateDataJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintEstateData>() {

    /**
     * The when branches in fromJson depend on this order: index 0 is RuleId and index 1 is
     * EstateExtName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "EstateExtName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "EstateExtName")

    /**
     * The capacity of 41 is the exact length: 21 characters of prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ComplaintEstateData").append(')')
    }

    override fun fromJson(reader: JsonReader): ComplaintEstateData {
        var ruleId: Int? = null
        var estateExtName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                1 -> estateExtName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EstateExtName", "EstateExtName", reader)
                -1 -> {
                    // When selectName finds no match it leaves the name unread, so the name has to
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ComplaintEstateData(ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader), estateExtName ?:
                throw JsonErrors.missingProperty("EstateExtName", "EstateExtName", reader))
    }

    override fun toJson(writer: JsonWriter, data: ComplaintEstateData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        intAdapter.toJson(writer, data.ruleId)
        writer.name("EstateExtName")
        stringAdapter.toJson(writer, data.estateExtName)
        writer.endObject()
    }
}
