/*
 * Maps DealRole to and from a JSON object with the single key MemberScope. Any other keys are
 * skipped, and the field stays null when the key is absent.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealRoleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealRole>() {
    private val options: JsonReader.Options = JsonReader.Options.of("MemberScope")

    /**
     * Int::class.javaObjectType is the boxed Integer, whose Moshi adapter turns a JSON null into a
     * Kotlin null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "MemberScope")

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(DealRole)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DealRole").append(')')
    }

    override fun fromJson(reader: JsonReader): DealRole {
        reader.beginObject()

        // Stays null if MemberScope is missing or is an explicit null.
        var _MemberScope: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _MemberScope = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DealRole(
            MemberScope = _MemberScope
        )
    }

    override fun toJson(writer: JsonWriter, value_: DealRole?) {
        if (value_ == null) {
            // A null DealRole is rejected here; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MemberScope")
        nullableIntAdapter.toJson(writer, value_.MemberScope)
        writer.endObject()
    }
}
