/*
 * Maps PosterConfigurationData to a JSON object with the keys Estate and Shop, both optional.
 * fromJson leaves a field null when its key is absent or holds JSON null, and it skips other keys,
 * so missing data never raises an error. A single list adapter handles both fields in both
 * directions.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PosterConfigurationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosterConfigurationData>() {
    /**
     * "Estate" is capitalized, while the Kotlin property is estate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Estate",
        "Shop")

    /**
     * The "Estate" argument only labels errors, even though the adapter also reads and writes
     * Shop.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Estate")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PosterConfigurationData").append(')')
    }

    override fun fromJson(reader: JsonReader): PosterConfigurationData {
        var Estate: List<String?>? = null
        var Shop: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> Estate = nullableListOfNullableStringAdapter.fromJson(reader)
                1 -> Shop = nullableListOfNullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no missing-property check, unlike the phone area code adapter, so an empty
        // object yields two null lists.
        return PosterConfigurationData(
            estate = Estate,
            Shop = Shop
        )
    }

    override fun toJson(writer: JsonWriter, value_: PosterConfigurationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Estate")
        // The property estate is written under the capitalized key that fromJson expects.
        nullableListOfNullableStringAdapter.toJson(writer, value_.estate)

        writer.name("Shop")
        nullableListOfNullableStringAdapter.toJson(writer, value_.Shop)

        writer.endObject()
    }
}
