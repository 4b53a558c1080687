/*
 * Reads and writes JumpPageData as a JSON object with the names JumpPageName and JumpParam, using
 * one nullable string adapter for both fields. fromJson walks the object once and matches each
 * name against the options table by index. It skips unknown names, so the order of the names in
 * the JSON does not matter. An absent name or a JSON null leaves that field null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see JumpPageData
 * **/
class JumpPageDataJsonAdapter(moshi: Moshi) : JsonAdapter<JumpPageData>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is JumpPageName and 1 is
     * JumpParam.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "JumpPageName",
        "JumpParam"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "JumpPageName"
    )

    override fun fromJson(reader: JsonReader): JumpPageData? {
        reader.beginObject()
        var jumpPageName: String? = null
        var jumpParam: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jumpPageName = nullableStringAdapter.fromJson(reader)
                1 -> jumpParam = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so {} yields JumpPageData(null, null), and a name that appears
        // twice keeps its last value.
        return JumpPageData(
            jumpPageName,
            jumpParam
        )
    }

    override fun toJson(writer: JsonWriter, value: JumpPageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("JumpPageName")
        nullableStringAdapter.toJson(writer, value.JumpPageName)
        writer.name("JumpParam")
        nullableStringAdapter.toJson(writer, value.JumpParam)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(JumpPageData)"
    }
}
