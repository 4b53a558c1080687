/*
 * Converts SearchItems to and from a JSON object with the keys "Type", "Items" and "MoreItems".
 * Only Type is required and must be non-null. Both lists are optional and nullable, and they share
 * one adapter for List<SearchContent>, whose elements go through the adapter Moshi supplies for
 * SearchContent. Unknown keys are skipped, and the result is built after the object closes.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchItems>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of(
        "Type",
        "Items",
        "MoreItems")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Type")
    /**
     * Items and MoreItems share this adapter because both have the same element type.
     */
    private val nullableListOfSearchContentAdapter:
            JsonAdapter<List<SearchContent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchContent::class.java),
                    emptySet(), "Items")

    @Suppress("NullableProblems")
        override fun fromJson(reader: JsonReader): SearchItems {
        reader.beginObject()

        var type: String? = null
        var items: List<SearchContent>? = null
        var moreItems: List<SearchContent>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Type", "Type", reader)
                // There is no null check here. An explicit null and an absent key both leave the
                // list null, so the two cases can't be told apart afterwards.
                1 -> items = nullableListOfSearchContentAdapter.fromJson(reader)
                2 -> moreItems = nullableListOfSearchContentAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only Type can make construction fail; missing lists pass through as null.
        return SearchItems(
                Type = type ?: throw JsonErrors.missingProperty("Type", "Type", reader),
                Items = items,
                MoreItems = moreItems
                )
    }

    @Suppress("NullableProblems")
        override fun toJson(writer: JsonWriter, items: SearchItems?) {
        if (items == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The name for each list is emitted whether or not the list is null, and the list adapter
        // then decides how a null value is written.
        writer.beginObject()
        writer.name("Type")
        stringAdapter.toJson(writer, items.Type)
        writer.name("Items")
        nullableListOfSearchContentAdapter.toJson(writer, items.Items)
        writer.name("MoreItems")
        nullableListOfSearchContentAdapter.toJson(writer, items.MoreItems)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchItems").append(')')
    }
}
