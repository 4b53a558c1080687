/*
 * Converts AchievementData to and from a JSON object with eight numeric keys, all read and written
 * through one shared nullable Double adapter. fromJson walks the object's keys and matches each
 * one against the options table by position. It collects the values in locals and builds the
 * object only after the whole object is consumed. toJson writes the same eight keys in the same
 * spelling, so its output reads back through fromJson.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class AchievementDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AchievementData>() {

    /**
     * selectName returns the position of a name in this list, and the branches in fromJson depend
     * on that order: inserting a key before "StartAmountTotal" would move it from index 2 to 3 and
     * send its value to the wrong property.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "TotaAmountTotal",
                    "InComeAmountTotal",
                    "StartAmountTotal",
                    "UnStartAmountTotal",
                    "CustCommissionTotal",
                    "InComeCommissionTotal",
                    "StartCommissionTotal",
                    "UnStartCommissionTotal"
            )

    /**
     * The Double is boxed, so a JSON null in any of the eight fields gives a null property instead
     * of an error.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "TotaAmountTotal")

    /**
     * The capacity 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "AchievementData" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
            StringBuilder(37).append("GeneratedJsonAdapter(").append("AchievementData")
                    .append(')').toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AchievementData? {
        // The reader throws on anything but a JSON object here, including a JSON null, so this
        // method either returns a built object or fails, and never returns null.
        reader.beginObject()

        // Each local stays null until its key is read, so a missing key leaves its property null,
        // and a repeated key keeps its last value.
        var TotaAmountTotal: Double? = null
        var InComeAmountTotal: Double? = null
        var StartAmountTotal: Double? = null
        var UnStartAmountTotal: Double? = null
        var CustCommissionTotal: Double? = null
        var InComeCommissionTotal: Double? = null
        var StartCommissionTotal: Double? = null
        var UnStartCommissionTotal: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unlisted name gives -1 and is not consumed by selectName, so the name is
                    // skipped first and then its value; an entry such as {"Extra":[1,2]} is passed
                    // over whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> TotaAmountTotal = nullableDoubleAdapter.fromJson(reader)
                1 -> InComeAmountTotal = nullableDoubleAdapter.fromJson(reader)
                2 -> StartAmountTotal = nullableDoubleAdapter.fromJson(reader)
                3 -> UnStartAmountTotal = nullableDoubleAdapter.fromJson(reader)
                4 -> CustCommissionTotal = nullableDoubleAdapter.fromJson(reader)
                5 -> InComeCommissionTotal = nullableDoubleAdapter.fromJson(reader)
                6 -> StartCommissionTotal = nullableDoubleAdapter.fromJson(reader)
                7 -> UnStartCommissionTotal = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AchievementData(
                TotaAmountTotal,
                InComeAmountTotal,
                StartAmountTotal,
                UnStartAmountTotal,
                CustCommissionTotal,
                InComeCommissionTotal,
                StartCommissionTotal,
                UnStartCommissionTotal
        )
    }

    @Throws(IOException::class)
    override fun toJson(
            writer: JsonWriter,
            value_: AchievementData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TotaAmountTotal")
        nullableDoubleAdapter.toJson(writer, value_.TotaAmountTotal)
        writer.name("InComeAmountTotal")
        nullableDoubleAdapter.toJson(writer, value_.InComeAmountTotal)
        writer.name("StartAmountTotal")
        nullableDoubleAdapter.toJson(writer, value_.StartAmountTotal)
        writer.name("UnStartAmountTotal")
        nullableDoubleAdapter.toJson(writer, value_.UnStartAmountTotal)
        writer.name("CustCommissionTotal")
        nullableDoubleAdapter.toJson(writer, value_.CustCommissionTotal)
        writer.name("InComeCommissionTotal")
        nullableDoubleAdapter.toJson(writer, value_.InComeCommissionTotal)
        writer.name("StartCommissionTotal")
        nullableDoubleAdapter.toJson(writer, value_.StartCommissionTotal)
        writer.name("UnStartCommissionTotal")
        nullableDoubleAdapter.toJson(writer, value_.UnStartCommissionTotal)
        writer.endObject()
    }
}
