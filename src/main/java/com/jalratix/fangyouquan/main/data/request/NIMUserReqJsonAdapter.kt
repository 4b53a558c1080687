/*
 * Hand-written Moshi adapter for NIMUserReq: fromJson reads only Accids as a list of strings and
 * skips any other name, and toJson writes that single list.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonErrors

class NIMUserReqJsonAdapter(moshi: Moshi) : JsonAdapter<NIMUserReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Accids")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Accids")

    override fun fromJson(reader: JsonReader): NIMUserReq {
        var accids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for Accids and -1 for any other name; if Accids appears twice,
            // the later value wins.
            when (reader.selectName(options)) {
                // An explicit null is rejected here, unlike an absent Accids, which fails further
                // down.
                0 -> accids = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Accids", "Accids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a body such as {} fails with a missing-property error.
        return NIMUserReq(Accids = accids ?: throw JsonErrors.missingProperty("Accids", "Accids", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NIMUserReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Accids")
        listOfStringAdapter.toJson(writer, value_.Accids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NIMUserReq)"
}
