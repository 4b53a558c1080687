/*
 * Reads and writes DepartmentData as a JSON object with the string keys DeptId and DeptName, and
 * one Moshi String adapter serves both fields. fromJson fills nullable locals while keys remain
 * and ignores unrecognised ones. It then requires both fields before building the result. toJson
 * emits DeptId and then DeptName.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DepartmentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DepartmentData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("DeptId", "DeptName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "DeptId")

    override fun toString(): String = StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("DepartmentData").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): DepartmentData? {
        var deptId: String? = null
        var deptName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options: 0 is DeptId and 1 is DeptName.
            when (reader.selectName(options)) {
                0 -> deptId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("DeptId", "DeptId", reader)
                1 -> deptName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("DeptName", "DeptName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty, while an explicit null has already thrown
        // unexpectedNull above, so the two failures stay distinct.
        return DepartmentData(
            DeptId = deptId ?: throw Util.missingProperty("DeptId", "DeptId", reader),
            DeptName = deptName ?: throw Util.missingProperty("DeptName", "DeptName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DepartmentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeptId")
        stringAdapter.toJson(writer, value.DeptId)
        writer.name("DeptName")
        stringAdapter.toJson(writer, value.DeptName)
        writer.endObject()
    }
}
