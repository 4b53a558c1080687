/*
 * Maps EmpConfigData to and from a JSON object with the keys Name, ShowName, IsEdit and H5Url.
 * Every field is nullable, so fromJson never throws for a missing or null key: each local starts
 * as null and keeps that value unless its key appears. Unknown keys are skipped. toJson writes the
 * four keys in a fixed order and hands null fields to the nullable adapters.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmpConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmpConfigData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "ShowName", "IsEdit",
            "H5Url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Name")

    /**
     * The object type of Boolean is used because the primitive type cannot carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsEdit")

    override fun toString(): String = StringBuilder(35)
            .append("GeneratedJsonAdapter(").append("EmpConfigData").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): EmpConfigData? {
        var Name: String? = null
        var ShowName: String? = null
        var IsEdit: Boolean? = null
        var H5Url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit JSON null leaves
                // the field null just as an absent key does.
                0 -> Name = nullableStringAdapter.fromJson(reader)
                1 -> ShowName = nullableStringAdapter.fromJson(reader)
                2 -> IsEdit = nullableBooleanAdapter.fromJson(reader)
                3 -> H5Url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmpConfigData(
            Name = Name,
            ShowName = ShowName,
            IsEdit = IsEdit,
            H5Url = H5Url
        )
    }

    override fun toJson(writer: JsonWriter, value: EmpConfigData?) {
        // The value itself must be non-null even though its fields may be null. Callers that need
        // to write null should wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.Name)
        writer.name("ShowName")
        nullableStringAdapter.toJson(writer, value.ShowName)
        writer.name("IsEdit")
        nullableBooleanAdapter.toJson(writer, value.IsEdit)
        writer.name("H5Url")
        nullableStringAdapter.toJson(writer, value.H5Url)
        writer.endObject()
    }
}
