/*
 * Converts MiniData to and from a JSON object keyed miniProgramId, miniProgramPath and
 * miniProgramType, using value adapters fetched once from Moshi at construction. fromJson fills
 * locals by key index, skips unknown keys, and builds MiniData after endObject; toJson writes all
 * three keys in fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiniDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniData>() {
    /**
     * Index order fixes the when branches below: 0 miniProgramId, 1 miniProgramPath, 2
     * miniProgramType.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("miniProgramId", "miniProgramPath", "miniProgramType")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "miniProgramId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "miniProgramPath")

    /**
     * javaObjectType selects the boxed Integer adapter, which accepts JSON null; a primitive int
     * adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "miniProgramType")

    /**
     * Capacity 30 matches the label length: 21 for the prefix and open parenthesis, 8 for
     * MiniData, 1 for the closing one.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MiniData").append(')')
    }

    override fun fromJson(reader: JsonReader): MiniData {
        var miniProgramId: String? = null
        var miniProgramPath: String? = null
        var miniProgramType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails here immediately, while an absent key fails only after
                // endObject; a repeated key overwrites the earlier value.
                0 -> miniProgramId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("miniProgramId", "miniProgramId", reader)
                1 -> miniProgramPath = this.nullableStringAdapter.fromJson(reader)
                2 -> miniProgramType = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiniData(
                miniProgramId = miniProgramId ?: throw Util.missingProperty("miniProgramId", "miniProgramId", reader),
                miniProgramPath = miniProgramPath,
                miniProgramType = miniProgramType
        )
    }

    override fun toJson(writer: JsonWriter, value_: MiniData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("miniProgramId")
        this.stringAdapter.toJson(writer, value_.miniProgramId)
        writer.name("miniProgramPath")
        this.nullableStringAdapter.toJson(writer, value_.miniProgramPath)
        writer.name("miniProgramType")
        this.nullableIntAdapter.toJson(writer, value_.miniProgramType)
        writer.endObject()
    }
}
