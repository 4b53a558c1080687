/*
 * Converts FlowData to and from JSON objects by sending each known key to a typed adapter taken
 * from the Moshi instance. Reading collects values into nullable locals in any key order and
 * builds the object only after the closing brace. Writing emits all five names in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlowDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlowData>() {
    /**
     * Positions 0 to 4 here must match the when branches in fromJson; reordering these names would
     * send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FlowName", "TabType", "ToDoType",
            "Count", "IsH5Url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "FlowName")

    /**
     * The boxed class gives an adapter that can return null, while the Count adapter below uses
     * the primitive class.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "ToDoType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "Count")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsH5Url")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FlowData").append(')')
    }

    override fun fromJson(reader: JsonReader): FlowData {
        // Every local starts as null, so a key that never appears can be told apart from one that
        // does, but only Count is checked for this.
        var FlowName: String? = null
        var TabType: String? = null
        var ToDoType: Int? = null
        var Count: Int? = null
        var IsH5Url: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    FlowName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    TabType = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    ToDoType = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    Count = intAdapter.fromJson(reader)
                    // An explicit JSON null for Count is rejected here, as opposed to a missing
                    // key, which is caught after the loop.
                    if (Count == null) {
                        throw JsonErrors.unexpectedNull("Count", "Count", reader)
                    }
                }
                4 -> {
                    IsH5Url = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for any enclosing parser.
        reader.endObject()
        // Absent optional keys stay null, but a missing Count throws; for example {"FlowName":"a"}
        // fails with missingProperty for Count.
        return FlowData(
                FlowName = FlowName,
                TabType = TabType,
                ToDoType = ToDoType,
                Count = Count ?: throw JsonErrors.missingProperty("Count", "Count", reader),
                IsH5Url = IsH5Url
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlowData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FlowName")
        nullableStringAdapter.toJson(writer, value_.FlowName)
        writer.name("TabType")
        nullableStringAdapter.toJson(writer, value_.TabType)
        writer.name("ToDoType")
        nullableIntAdapter.toJson(writer, value_.ToDoType)
        writer.name("Count")
        intAdapter.toJson(writer, value_.Count)
        writer.name("IsH5Url")
        nullableBooleanAdapter.toJson(writer, value_.IsH5Url)
        writer.endObject()
    }
}
