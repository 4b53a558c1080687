/*
 * Maps a two-key JSON object to and from SplitDetail, using one nullable String adapter from the
 * supplied Moshi for both fields. If either key is absent or null, that field is null, and unknown
 * keys are skipped.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**********************
 * @Description: moshi生成的解析类  Json -> SplitDetail
 **********************/
class SplitDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SplitDetail>() {

    /**
     * Index 0 is CompanyName and index 1 is DeptName, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyName", "DeptName")

    // 泛型意为 解析String类型
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "CompanyName")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SplitDetail"})"
    }

    override fun fromJson(reader: JsonReader): SplitDetail {
        var CompanyName: String? = null
        var DeptName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // For a key not in options, the name is skipped first and then the value, to
                    // reach the next pair.
                    reader.skipName()
                    reader.skipValue()
                }


                // If a key repeats, the later value overwrites the earlier one.
                0 -> CompanyName = this.nullableStringAdapter.fromJson(reader)
                1 -> DeptName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SplitDetail(CompanyName, DeptName)
    }

    override fun toJson(writer: JsonWriter, data: SplitDetail?) {
        // A null instance is refused; wrap the adapter with nullSafe() to write null.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyName")
        this.nullableStringAdapter.toJson(writer, data.CompanyName)
        writer.name("DeptName")
        this.nullableStringAdapter.toJson(writer, data.DeptName)
        writer.endObject()

    }
}
