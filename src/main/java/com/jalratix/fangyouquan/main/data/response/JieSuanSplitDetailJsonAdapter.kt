/*
 * Reads and writes JieSuanSplitDetail as a JSON object with the keys Name, SplitDetail and Role.
 * Each value goes through a nullable delegate that is looked up once from Moshi at construction.
 * fromJson fills locals by the index selectName returns, skips unmatched keys and then builds the
 * object; toJson writes all three keys in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class JieSuanSplitDetailJsonAdapter(moshi: Moshi) : JsonAdapter<JieSuanSplitDetail>() {
    /**
     * Indexes 0, 1 and 2 here match the when branches in fromJson, so reordering these names would
     * change which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "SplitDetail", "Role")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "Name")
    private val nullableListOfSplitDetailAdapter: JsonAdapter<List<SplitDetail>?> = moshi.adapter<List<SplitDetail>?>(Types.newParameterizedType(List::class.java, SplitDetail::class.java), emptySet(), "SplitDetail")
    private val nullableDealRoleAdapter: JsonAdapter<DealRole?> = moshi.adapter<DealRole?>(DealRole::class.java, emptySet(), "Role")


    /**
     * The capacity of 40 is the exact length of the result: 21 for the prefix, 18 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("JieSuanSplitDetail").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): JieSuanSplitDetail {
        var name: String? = null
        var splitDetail: List<SplitDetail>? = null
        var role: DealRole? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> splitDetail = nullableListOfSplitDetailAdapter.fromJson(reader)
                2 -> role = nullableDealRoleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments make this call independent of parameter order; a key missing from the
        // JSON leaves its field null.
        return JieSuanSplitDetail(
            Name = name,
            SplitDetail = splitDetail,
            Role = role
        )
    }

    /**
     * A null field is passed to its delegate, and with serializeNulls off the writer leaves that
     * key out.
     */
    override fun toJson(writer: JsonWriter, value_: JieSuanSplitDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("SplitDetail")
        nullableListOfSplitDetailAdapter.toJson(writer, value_.SplitDetail)
        writer.name("Role")
        nullableDealRoleAdapter.toJson(writer, value_.Role)
        writer.endObject()
    }
}
