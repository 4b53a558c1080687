/*
 * Converts ReportRemarkData to and from a JSON object with five keys, all of them optional.
 * fromJson starts every field as null, fills in the ones it finds by key index and builds the
 * object after endObject, so missing keys stay null and key order does not matter. The three Int
 * fields share one adapter and the two String fields share another. toJson writes all five keys in
 * a fixed order, nulls included.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class ReportRemarkDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportRemarkData>() {
    /**
     * The position of each name is the index selectName returns, so this list and the when
     * branches in fromJson must stay in the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Enabled", "IsMust", "FieldId", "FieldName", "FieldValue")

    /**
     * javaObjectType asks for the boxed Integer type, which can hold null; this single adapter
     * serves Enabled, IsMust and FieldId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "Enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "FieldName")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReportRemarkData").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportRemarkData {
        var Enabled: Int? = null
        var IsMust: Int? = null
        var FieldId: Int? = null
        var FieldName: String? = null
        var FieldValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // No field is required, so nothing is checked after the loop; if a key repeats, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> Enabled = nullableIntAdapter.fromJson(reader)
                1 -> IsMust = nullableIntAdapter.fromJson(reader)
                2 -> FieldId = nullableIntAdapter.fromJson(reader)
                3 -> FieldName = nullableStringAdapter.fromJson(reader)
                4 -> FieldValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportRemarkData(
            Enabled = Enabled,
            IsMust = IsMust,
            FieldId = FieldId,
            FieldName = FieldName,
            FieldValue = FieldValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportRemarkData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Enabled")
        nullableIntAdapter.toJson(writer, value.Enabled)

        writer.name("IsMust")
        nullableIntAdapter.toJson(writer, value.IsMust)

        writer.name("FieldId")
        nullableIntAdapter.toJson(writer, value.FieldId)

        writer.name("FieldName")
        nullableStringAdapter.toJson(writer, value.FieldName)

        writer.name("FieldValue")
        nullableStringAdapter.toJson(writer, value.FieldValue)

        writer.endObject()
    }
}
