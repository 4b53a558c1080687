/*
 * Reads and writes IncentiveData as a JSON object with capitalised keys. Each key's position in
 * the option table maps to one local variable, and the object is built only after endObject. Three
 * shared adapters serve all fields: one for nullable strings, one for the two required integers
 * and one for the tag list. InspireId and RuleId must be present and non-null, and every other
 * field defaults to null when absent.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class IncentiveDataJsonAdapter(moshi: Moshi) : JsonAdapter<IncentiveData>() {
    /**
     * The order here fixes the indexes used in fromJson, with EstateExtName at 0 and
     * RuleInspireTag at 9, so inserting or reordering a key means renumbering every branch.
     */
    private val options = JsonReader.Options.of(
        "EstateExtName",
        "FileUrl",
        "InspireId",
        "RuleId",
        "Title",
        "Remark",
        "InspireContent",
        "TimeStr",
        "RuleInspireDetailUrl",
        "RuleInspireTag",
    )
    /**
     * Reused for all seven nullable string fields; the last argument only labels the field in
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "EstateExtName")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "InspireId")
    /**
     * Built for the parameterised type List<String>, so a JSON array of strings becomes the tag
     * list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "RuleInspireTag"
        )
    override fun fromJson(reader: JsonReader): IncentiveData {
        var fileUrlValue: String? = null
        var estateExtNameValue: String? = null
        // The two Int fields are held as nullable locals so that a key never seen can be told
        // apart from a real value such as 0.
        var inspireIdValue: Int? = null
        var ruleIdValue: Int? = null
        var titleValue: String? = null
        var remarkValue: String? = null
        var inspireContentValue: String? = null
        var timeStrValue: String? = null
        var ruleInspireDetailUrlValue: String? = null
        var ruleInspireTagValue: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    estateExtNameValue = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    fileUrlValue = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // A JSON null for InspireId is rejected with an error naming the field instead
                    // of becoming a default number.
                    inspireIdValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "InspireId", "InspireId", reader
                    )
                }
                3 -> {
                    ruleIdValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "RuleId", "RuleId", reader
                    )
                }
                4 -> {
                    titleValue = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    remarkValue = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    inspireContentValue = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    timeStrValue = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    ruleInspireDetailUrlValue = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    ruleInspireTagValue = nullableListOfStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys that differ only in case, such as remark, land here: the name and value
                    // are skipped together and their field stays null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input is caught here rather than in the loop; e.g. {"InspireId":5}
        // passes the loop, then throws for the missing RuleId.
        return IncentiveData(estateExtNameValue, fileUrlValue,
            inspireIdValue ?: throw Util.missingProperty("InspireId", "InspireId", reader),
            ruleIdValue ?: throw Util.missingProperty("RuleId", "RuleId", reader), titleValue, remarkValue,
            inspireContentValue,timeStrValue,ruleInspireDetailUrlValue,ruleInspireTagValue)
    }
    /**
     * Keys are written in the same order as the option table. Whether null fields appear in the
     * output depends on the writer's serializeNulls setting, and a null object itself throws.
     */
    override fun toJson(writer: JsonWriter, appSplashInfo: IncentiveData?) {
        if (appSplashInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, appSplashInfo.estateExtName)
        writer.name("FileUrl")
        nullableStringAdapter.toJson(writer, appSplashInfo.fileUrl)
        writer.name("InspireId")
        intAdapter.toJson(writer, appSplashInfo.InspireId)
        writer.name("RuleId")
        intAdapter.toJson(writer, appSplashInfo.RuleId)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, appSplashInfo.title)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, appSplashInfo.remark)
        writer.name("InspireContent")
        nullableStringAdapter.toJson(writer, appSplashInfo.InspireContent)
        writer.name("TimeStr")
        nullableStringAdapter.toJson(writer, appSplashInfo.timeStr)
        writer.name("RuleInspireDetailUrl")
        nullableStringAdapter.toJson(writer, appSplashInfo.RuleInspireDetailUrl)
        writer.name("RuleInspireTag")
        nullableListOfStringAdapter.toJson(writer, appSplashInfo.ruleInspireTag)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IncentiveData)"
    }

}
