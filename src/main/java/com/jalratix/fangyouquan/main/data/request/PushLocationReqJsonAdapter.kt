/*
 * Converts PushLocationReq to and from a JSON object with one key, PushLocation, which holds a
 * list of integers. fromJson walks the object's names and passes the matching value to a list
 * adapter taken from the Moshi instance at construction. It skips every other key. toJson writes
 * the same key back through that adapter.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PushLocationReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushLocationReq>() {
    /**
     * selectName returns 0 for PushLocation and -1 for any other name, and that result picks the
     * branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PushLocation")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "PushLocation")

    /**
     * The capacity 37 is the exact length of the text built: 21 for the prefix, 15 for the class
     * name and 1 for the paren.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PushLocationReq").append(')')
    }

    override fun fromJson(reader: JsonReader): PushLocationReq {
        var pushLocation: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once, while a missing key is caught only after the
                    // loop.
                    pushLocation = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PushLocation", "PushLocation", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, no PushLocationReq is built and missingProperty is thrown.
        return PushLocationReq(
            pushLocation ?: throw Util.missingProperty("PushLocation", "PushLocation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, req: PushLocationReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PushLocation")
        listOfIntAdapter.toJson(writer, req.pushLocation)
        writer.endObject()
    }
}
