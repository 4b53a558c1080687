/*
 * Converts ReportOtherRemark to and from a JSON object with the keys FieldId and FieldValue. It
 * uses a boxed Int adapter and a String adapter, both obtained once from Moshi when the adapter is
 * built. Reading matches keys by their options index, skips unknown keys and leaves absent keys
 * null. Writing emits both keys in a fixed order and throws on a null remark.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import kotlin.collections.emptySet

class ReportOtherRemarkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportOtherRemark>() {
    private val options: JsonReader.Options = JsonReader.Options.of("FieldId", "FieldValue")

    /**
     * javaObjectType requests java.lang.Integer instead of a primitive int, so a null FieldId can
     * be carried.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "FieldId")


    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "FieldValue")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReportOtherRemark").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportOtherRemark {
        reader.beginObject()
        var fieldId: Int? = null
        var fieldValue: String? = null
        while (reader.hasNext()) {
            // For example, {"FieldValue":"x","Extra":1} gives index 1, then -1, which yields
            // FieldId null and FieldValue "x".
            when (reader.selectName(options)) {
                0 -> fieldId = nullableIntAdapter.fromJson(reader)
                1 -> fieldValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportOtherRemark(
                FieldId = fieldId,
                FieldValue = fieldValue)
    }

    override fun toJson(writer: JsonWriter, remark: ReportOtherRemark?) {
        // A null remark is rejected, not written as JSON null; callers that must write null need
        // the nullSafe wrapper.
        if (remark == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FieldId")
        nullableIntAdapter.toJson(writer, remark.FieldId)
        writer.name("FieldValue")
        nullableStringAdapter.toJson(writer, remark.FieldValue)
        writer.endObject()
    }
}
