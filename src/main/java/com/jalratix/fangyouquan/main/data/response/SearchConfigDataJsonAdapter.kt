/*
 * Converts SearchConfigData to and from a JSON object with the keys "Type" and "Items", both
 * required. fromJson reads keys in any order into local nullable holders, skips unknown keys, and
 * builds the object only after the closing brace. toJson always writes both keys in the same fixed
 * order. The string and list adapters are resolved once from the supplied Moshi in the constructor
 * and reused on every call.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchConfigData>() {

    /**
     * The order here sets what selectName returns: 0 for "Type", 1 for "Items", and -1 for any
     * other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
        "Type",
        "Items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "Type")

    private val listOfSearchMenuDataAdapter: JsonAdapter<List<SearchMenuData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchMenuData::class.java),
        emptySet(), "Items")

    @Suppress("NullableProblems")
        override fun fromJson(reader: JsonReader): SearchConfigData {
        reader.beginObject()

        var type: String? = null
        var items: List<SearchMenuData>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name must be skipped before its value so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Type", "Type", reader)
                1 -> items = listOfSearchMenuDataAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Items", "Items", reader)
            }
        }
        reader.endObject()
        return SearchConfigData(
                type ?: throw JsonErrors.missingProperty("Type", "Type", reader),
                items ?: throw JsonErrors.missingProperty("Items", "Items", reader)
                )
    }

    @Suppress("NullableProblems")
        override fun toJson(writer: JsonWriter, value: SearchConfigData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Type")
        stringAdapter.toJson(writer, value.type)
        writer.name("Items")
        listOfSearchMenuDataAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SearchConfigData").append(')')
    }
}
