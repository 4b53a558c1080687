/*
 * Reads and writes ReportConfigData as JSON for Moshi. At construction it fetches two delegate
 * adapters from the Moshi instance, one for the list and one for the Int. fromJson matches each
 * field name against the options table and sends the value to the matching delegate. It keeps the
 * values in nullable locals and builds the object only after the closing brace. toJson writes both
 * fields in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReportConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportConfigData>() {
    /**
     * Index order must match the when branches in fromJson: selectName returns 0 for
     * mobileAraCode, 1 for mustHaveOneDocker and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mobileAraCode", "mustHaveOneDocker")

    private val listOfPhoneAreaCodeDataAdapter: JsonAdapter<List<PhoneAreaCodeData>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            PhoneAreaCodeData::class.java), emptySet(), "mobileAraCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "mustHaveOneDocker")

    override fun toString(): String = "GeneratedJsonAdapter(ReportConfigData)"

    override fun fromJson(reader: JsonReader): ReportConfigData {
        var listOfPhoneAreaCodeData: List<PhoneAreaCodeData>? = null
        var mustHaveOneDocker: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once instead of being stored,
                // so a null never reaches the constructor.
                0 -> listOfPhoneAreaCodeData =
                    listOfPhoneAreaCodeDataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("mobileAraCode",
                        "mobileAraCode", reader)
                1 -> mustHaveOneDocker =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("mustHaveOneDocker",
                        "mustHaveOneDocker", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object leaves its local null and throws missingProperty here; a
        // repeated field keeps the last value read.
        return ReportConfigData(
            listOfPhoneAreaCodeData ?: throw JsonErrors.missingProperty("mobileAraCode",
                "mobileAraCode", reader),
            mustHaveOneDocker ?: throw JsonErrors.missingProperty("mustHaveOneDocker",
                "mustHaveOneDocker", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportConfigData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobileAraCode")
        listOfPhoneAreaCodeDataAdapter.toJson(writer, value.mobileAraCode)
        writer.name("mustHaveOneDocker")
        intAdapter.toJson(writer, value.mustHaveOneDocker)
        writer.endObject()
    }
}
