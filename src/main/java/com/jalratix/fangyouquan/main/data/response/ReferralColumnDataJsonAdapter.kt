/*
 * Converts ReferralColumnData to and from a flat JSON object of ten nullable fields using Moshi.
 * fromJson matches each key by its position in a fixed name table and hands the value to one of
 * three shared delegate adapters (Int, String or Double). It builds the object only after the JSON
 * object closes. toJson writes the same ten keys in table order. Three keys (ReportUrl, DealUrl,
 * VisitUrl) are capitalised unlike their properties, so the table and the writer must spell them
 * identically for a round trip to work.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralColumnDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralColumnData>() {
    /**
     * selectName returns a name's index in this table, and the when branches in fromJson depend on
     * those indices; inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dealCnt",
            "deptId", "reptCnt", "shopCommission", "totalCommission", "tyCommission", "visitCnt",
            "ReportUrl", "DealUrl", "VisitUrl")

    /**
     * Shared by dealCnt, reptCnt and visitCnt; javaObjectType requests boxed Integer, so a JSON
     * null decodes to null instead of needing a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "dealCnt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "deptId")

    /**
     * Shared by the three commission fields; the boxed Double type lets JSON null come back as
     * null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "shopCommission")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReferralColumnData").append(')')
    }

    /**
     * A key absent from the input leaves its field null, and a repeated key keeps the last value
     * read; for example {"dealCnt":3,"foo":1} yields dealCnt 3 with the other nine fields null.
     */
    override fun fromJson(reader: JsonReader): ReferralColumnData {
        var dealCnt: Int? = null
        var deptId: String? = null
        var reptCnt: Int? = null
        var shopCommission: Double? = null
        var totalCommission: Double? = null
        var tyCommission: Double? = null
        var visitCnt: Int? = null
        var reportUrl: String? = null
        var dealUrl: String? = null
        var visitUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the name is not in the table; both the name and its
                    // value must be consumed, or the next hasNext would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dealCnt = nullableIntAdapter.fromJson(reader)
                1 -> deptId = nullableStringAdapter.fromJson(reader)
                2 -> reptCnt = nullableIntAdapter.fromJson(reader)
                3 -> shopCommission = nullableDoubleAdapter.fromJson(reader)
                4 -> totalCommission = nullableDoubleAdapter.fromJson(reader)
                5 -> tyCommission = nullableDoubleAdapter.fromJson(reader)
                6 -> visitCnt = nullableIntAdapter.fromJson(reader)
                7 -> reportUrl = nullableStringAdapter.fromJson(reader)
                8 -> dealUrl = nullableStringAdapter.fromJson(reader)
                9 -> visitUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReferralColumnData(
                dealCnt = dealCnt,
                deptId = deptId,
                reptCnt = reptCnt,
                shopCommission = shopCommission,
                totalCommission = totalCommission,
                tyCommission = tyCommission,
                visitCnt = visitCnt,
                reportUrl = reportUrl,
                dealUrl = dealUrl,
                visitUrl = visitUrl)
    }

    /**
     * Every key is written even when its value is null, so the output always holds ten entries;
     * only a null object itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: ReferralColumnData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dealCnt")
        nullableIntAdapter.toJson(writer, value_.dealCnt)

        writer.name("deptId")
        nullableStringAdapter.toJson(writer, value_.deptId)

        writer.name("reptCnt")
        nullableIntAdapter.toJson(writer, value_.reptCnt)

        writer.name("shopCommission")
        nullableDoubleAdapter.toJson(writer, value_.shopCommission)

        writer.name("totalCommission")
        nullableDoubleAdapter.toJson(writer, value_.totalCommission)

        writer.name("tyCommission")
        nullableDoubleAdapter.toJson(writer, value_.tyCommission)

        writer.name("visitCnt")
        nullableIntAdapter.toJson(writer, value_.visitCnt)

        // These capitalised names must match the options table, or fromJson would skip them on the
        // way back.
        writer.name("ReportUrl")
        nullableStringAdapter.toJson(writer, value_.reportUrl)

        writer.name("DealUrl")
        nullableStringAdapter.toJson(writer, value_.dealUrl)

        writer.name("VisitUrl")
        nullableStringAdapter.toJson(writer, value_.visitUrl)

        writer.endObject()
    }
}
