/*
 * Converts EmpStatusReq to and from JSON with Moshi, using the keys "empid" and "isLeave". Reading
 * matches each name by its index in options, skips unknown keys, and rejects an explicit null for
 * either field. After the object closes, a missing field throws missingProperty. So any accepted
 * input has both values set. Writing always emits both keys in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmpStatusReqJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EmpStatusReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("empid", "isLeave")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "empid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isLeave")

    /**
     * The capacity of 34 matches "GeneratedJsonAdapter(" (21 characters), "EmpStatusReq" (12) and
     * ")" (1).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EmpStatusReq").append(')')
    }

    override fun fromJson(reader: JsonReader): EmpStatusReq {
        var empid: String? = null
        var isLeave: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws at once with the path from the reader, unlike an absent
                    // key, which is only caught after endObject.
                    empid = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("empid",
                            "empid", reader)
                }
                1 -> {
                    isLeave = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isLeave",
                            "isLeave", reader)
                }
            }
        }
        reader.endObject()
        // Both properties lack defaults, so the constructor is only called once each value is
        // non-null.
        return EmpStatusReq(
                empid = empid ?: throw JsonErrors.missingProperty("empid", "empid", reader),
                isLeave = isLeave ?: throw JsonErrors.missingProperty("isLeave", "isLeave", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmpStatusReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("empid")
        stringAdapter.toJson(writer, value.empid)
        writer.name("isLeave")
        booleanAdapter.toJson(writer, value.isLeave)
        writer.endObject()
    }

}
