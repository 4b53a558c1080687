/*
 * Reads and writes IncentiveTag from a JSON object with the keys Checked, Name and Value, all
 * three required and non-null. Values are collected into nullable locals while the keys arrive in
 * any order. The tag is built only after the object closes, so a missing key fails at that point
 * while a null one fails as soon as it is read.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class IncentiveTagJsonAdapter(moshi: Moshi) : JsonAdapter<IncentiveTag>() {
    private val options = JsonReader.Options.of("Checked", "Name", "Value")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "Checked")
    /**
     * One string adapter serves both Name and Value, so both reject null in the same way.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "Name")

    override fun fromJson(reader: JsonReader): IncentiveTag {
        var checkedValue: Boolean? = null
        var nameValue: String? = null
        var valueValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // e.g. {"Checked":null} throws here at once, before any later key is read.
                    checkedValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "Checked", "Checked", reader
                    )
                }

                1 -> {
                    nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "Name", "Name", reader
                    )
                }

                2 -> {
                    valueValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "Value", "Value", reader
                    )
                }

                -1 -> {
                    // Unknown or differently cased keys such as name are skipped whole, which
                    // leaves nameValue null and makes the build below throw.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When several keys are missing, the error names the first in this order, Checked before
        // Name before Value.
        return IncentiveTag(
            checkedValue ?: throw Util.missingProperty("Checked", "Checked", reader),
            nameValue ?: throw Util.missingProperty("Name", "Name", reader),
            valueValue ?: throw Util.missingProperty("Value", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, appSplashInfo: IncentiveTag?) {
        if (appSplashInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Checked")
        booleanAdapter.toJson(writer, appSplashInfo.Checked)
        writer.name("Name")
        stringAdapter.toJson(writer, appSplashInfo.name)
        writer.name("Value")
        stringAdapter.toJson(writer, appSplashInfo.Value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IncentiveTag)"
    }

}
