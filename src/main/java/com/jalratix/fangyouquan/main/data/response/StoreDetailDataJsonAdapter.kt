/*
 * Maps StoreDetailData to and from a JSON object with the single key DeptId. fromJson keeps the
 * last DeptId value it sees and skips every other key, so an empty object yields a deptId of null.
 * toJson writes DeptId alone and rejects a null record.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreDetailDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreDetailData>() {
    /**
     * selectName returns 0 for DeptId, which matches the single numbered branch in fromJson, and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DeptId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "DeptId")

    /**
     * 37 is the exact length of GeneratedJsonAdapter(StoreDetailData): 21 characters for the
     * prefix, 15 for the name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("StoreDetailData").append(')') }

    public override fun fromJson(reader: JsonReader): StoreDetailData {
        var deptId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deptId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreDetailData(
            deptId = deptId
        )
    }

    public override fun toJson(writer: JsonWriter, data: StoreDetailData?) {
        if (data == null) {
            // Throws for a null record; wrap the adapter with nullSafe() to write JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, data.deptId)
        writer.endObject()
    }
}
