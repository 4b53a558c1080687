/*
 * Moshi adapter for Table with three optional keys. fromJson keeps each value that is present and
 * leaves the rest null, so any subset of keys yields a Table. toJson writes all three in a fixed
 * order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Table>() {
    private val options: JsonReader.Options = JsonReader.Options.of("H5Url", "IsOwn", "Name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "H5Url")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsOwn")

    override fun toString(): String = "GeneratedJsonAdapter(${"Table"})"

    override fun fromJson(reader: JsonReader): Table {
        var h5Url: String? = null
        var isOwn: Boolean? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order; a JSON null or an absent key both leave the field
            // null.
            when (reader.selectName(options)) {
                0 -> h5Url = nullableStringAdapter.fromJson(reader)
                1 -> isOwn = nullableBooleanAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike SubMenuDataJsonAdapter, no field is required, so nothing here can throw
        // missingProperty.
        return Table(
            H5Url = h5Url,
            IsOwn = isOwn,
            Name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Table?) {
        // A null Table is refused here; callers wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("H5Url")
        nullableStringAdapter.toJson(writer, value.H5Url)
        writer.name("IsOwn")
        nullableBooleanAdapter.toJson(writer, value.IsOwn)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.Name)
        writer.endObject()
    }
}
