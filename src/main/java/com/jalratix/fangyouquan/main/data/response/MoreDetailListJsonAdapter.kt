/*
 * Converts MoreDetailList to and from a JSON object whose single key MoreDetailList holds an array
 * of MoreDetail objects. The list adapter is built from a parameterized List<MoreDetail> type so
 * Moshi decodes each element with its MoreDetail adapter. Since the list is nullable, an empty
 * object or a JSON null yields a MoreDetailList whose list is null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoreDetailListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoreDetailList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("MoreDetailList")

    private val nullableListOfMoreDetailAdapter: JsonAdapter<List<MoreDetail>?> =
            moshi.adapter<List<MoreDetail>?>(Types.newParameterizedType(List::class.java,
            MoreDetail::class.java), emptySet(), "MoreDetailList")

    /**
     * Capacity 36: 21 for the prefix and open parenthesis, 14 for MoreDetailList, 1 for the
     * closing one.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MoreDetailList").append(')')
    }

    override fun fromJson(reader: JsonReader): MoreDetailList {
        var MoreDetailList: List<MoreDetail>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array gives an empty list, distinct from the null produced when the key
                // is absent.
                0 -> MoreDetailList = this.nullableListOfMoreDetailAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoreDetailList(
                moreDetailList = MoreDetailList)
    }

    override fun toJson(writer: JsonWriter, value_: MoreDetailList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MoreDetailList")
        this.nullableListOfMoreDetailAdapter.toJson(writer, value_.moreDetailList)
        writer.endObject()
    }
}
