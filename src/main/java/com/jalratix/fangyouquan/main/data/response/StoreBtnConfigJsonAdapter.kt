/*
 * Converts StoreBtnConfig to and from a JSON object with keys Name, ShowName, IsEdit, H5Url and
 * Status, in the layout of a Moshi-generated adapter. The properties name, showName and h5Url
 * differ in case from their JSON keys, so the mapping lives only in options and in toJson's name
 * calls. The three string fields share one adapter. Every field is nullable, so fromJson never
 * throws for a missing or null key, and unknown keys are skipped.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreBtnConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreBtnConfig>() {
    /**
     * Each key's position in this list is the index selectName returns, so branches 0 to 4 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Name",
        "ShowName",
        "IsEdit",
        "H5Url",
        "Status"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Name")

    /**
     * The boxed Java Boolean and Integer types are requested so that these adapters can carry null
     * values.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsEdit")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "Status")

    override fun fromJson(reader: JsonReader): StoreBtnConfig {
        var name: String? = null
        var showName: String? = null
        var isEdit: Boolean? = null
        var h5Url: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> showName = nullableStringAdapter.fromJson(reader)
                2 -> isEdit = nullableBooleanAdapter.fromJson(reader)
                3 -> h5Url = nullableStringAdapter.fromJson(reader)
                4 -> status = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields not seen in the input stay null. A key repeated in the input keeps its last
        // value.
        return StoreBtnConfig(
            name,
            showName,
            isEdit,
            h5Url,
            status
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreBtnConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("ShowName")
        nullableStringAdapter.toJson(writer, value.showName)
        writer.name("IsEdit")
        nullableBooleanAdapter.toJson(writer, value.IsEdit)
        writer.name("H5Url")
        nullableStringAdapter.toJson(writer, value.h5Url)
        writer.name("Status")
        nullableIntAdapter.toJson(writer, value.Status)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StoreBtnConfig").append(')')
    }
}
