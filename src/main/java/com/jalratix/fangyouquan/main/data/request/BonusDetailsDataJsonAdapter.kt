/*
 * Maps BonusDetailsData to and from a JSON object whose keys are capitalised forms of the property
 * names, such as CreateTime for createTime. A nullable DateTime adapter handles the timestamp, and
 * one nullable String adapter is shared by the three text fields. Every field is optional, so
 * fromJson never throws for a missing or null key and leaves that field null. toJson writes all
 * four keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BonusDetailsDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BonusDetailsData>() {
    /**
     * selectName returns indices 0 to 3 in this order, and these must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CreateTime",
            "RecordAmount",
            "RecordSource",
            "RecordSourceStr")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "CreateTime")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "RecordAmount")

    /**
     * 38 is 21 prefix characters plus 16 for BonusDetailsData plus 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(38)
            .append("GeneratedJsonAdapter(").append("BonusDetailsData").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): BonusDetailsData {
        var createTime: DateTime? = null
        var recordAmount: String? = null
        var recordSource: String? = null
        var recordSourceStr: String? = null
        reader.beginObject()
        // A key that appears twice overwrites its earlier value. For an unknown key both the name
        // and the value are skipped, so the next loop pass starts at the following property.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> createTime = nullableDateTimeAdapter.fromJson(reader)
                1 -> recordAmount = nullableStringAdapter.fromJson(reader)
                2 -> recordSource = nullableStringAdapter.fromJson(reader)
                3 -> recordSourceStr = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusDetailsData(
                createTime = createTime,
                recordAmount = recordAmount,
                recordSource = recordSource,
                recordSourceStr = recordSourceStr
        )
    }

    override fun toJson(writer: JsonWriter, value_: BonusDetailsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CreateTime")
        nullableDateTimeAdapter.toJson(writer, value_.createTime)
        writer.name("RecordAmount")
        nullableStringAdapter.toJson(writer, value_.recordAmount)
        writer.name("RecordSource")
        nullableStringAdapter.toJson(writer, value_.recordSource)
        writer.name("RecordSourceStr")
        nullableStringAdapter.toJson(writer, value_.recordSourceStr)
        writer.endObject()
    }
}
