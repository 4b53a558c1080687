/*
 * Converts between JSON objects and BatchJsDetail for Moshi. The constructor gets delegate
 * adapters for the three value types. fromJson matches keys by their index in the options table,
 * holds values in locals and builds the object after the closing brace. toJson writes all three
 * keys in table order. Every property is optional, so an empty JSON object yields a BatchJsDetail
 * whose fields are all null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BatchJsDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchJsDetail>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("BillNo", "EstateExtName", "JieSuanSplitDetail")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "BillNo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "EstateExtName")

    private val nullableListOfJieSuanSplitDetailAdapter:
        JsonAdapter<List<JieSuanSplitDetail>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                JieSuanSplitDetail::class.java), emptySet(), "JieSuanSplitDetail")

    /**
     * Capacity 35 is the exact result length: 21 for "GeneratedJsonAdapter(", 13 for
     * "BatchJsDetail" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BatchJsDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchJsDetail {
        var billNo: Int? = null
        var estateExtName: String? = null
        var jieSuanSplitDetail: List<JieSuanSplitDetail>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options. Unknown keys give -1 and are skipped along
            // with their values, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> billNo = nullableIntAdapter.fromJson(reader)
                1 -> estateExtName = nullableStringAdapter.fromJson(reader)
                2 -> jieSuanSplitDetail = nullableListOfJieSuanSplitDetailAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BatchJsDetail(
            BillNo = billNo,
            EstateExtName = estateExtName,
            JieSuanSplitDetail = jieSuanSplitDetail
        )
    }

    /**
     * Throws on a null value; callers that must write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BatchJsDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BillNo")
        nullableIntAdapter.toJson(writer, value.BillNo)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.EstateExtName)
        writer.name("JieSuanSplitDetail")
        nullableListOfJieSuanSplitDetailAdapter.toJson(writer, value.JieSuanSplitDetail)
        writer.endObject()
    }
}
