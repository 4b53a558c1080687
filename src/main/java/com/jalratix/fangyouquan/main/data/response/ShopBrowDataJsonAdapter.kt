/*
 * Converts between a JSON object and ShopBrowData using Moshi's streaming reader and writer. The
 * constructor gets one adapter per value type from the supplied Moshi instance, and both
 * directions share these adapters. fromJson matches each key against the options table, stores the
 * values in locals, and builds the data class when the object closes. toJson writes the nine
 * fields back under the same keys. UserId and RID must be present and non-null; every other field
 * falls back to null.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**********************
 * @Description: moshi生成的解析类  Json -> ShopBrowData
 **********************/
class ShopBrowDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShopBrowData>() {

    /**
     * The key order fixes the index that selectName returns, so branch 0 in fromJson is EstateID
     * and branch 8 is Content; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EstateID", "BrowseDate", "UserId", "NickName",
            "AgentUrl", "RID", "TargetSource", "ShareTarget","Content")

    // 泛型意为 解析String类型
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "EstateID")

    // 泛型意为 解析DateTime类型
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "BrowseDate")

    // 泛型意为 解析Int类型
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "UserId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ShopBrowData"})"
    }

    override fun fromJson(reader: JsonReader): ShopBrowData {
        // Each local stays null until its key is seen, and a key that appears twice keeps the
        // later value.
        var EstateID: String? = null
        var BrowseDate: DateTime? = null
        var UserId: Int? = null
        var NickName: String? = null
        var AgentUrl: String? = null
        var RID: Int? = null
        var TargetSource: String? = null
        var ShareTarget: String? = null
        var Content: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // -1 means the key is not in options; the name must be skipped before its
                    // value so the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // 调用String解析器进行解析
                0 -> EstateID = this.nullableStringAdapter.fromJson(reader)

                // 调用DateTime解析器进行解析
                1 -> BrowseDate = this.nullableDateTimeAdapter.fromJson(reader)

                // 调用Int解析器进行解析
                2 -> {
                    UserId = this.intAdapter.fromJson(reader)
                    // An explicit JSON null for UserId is rejected here with an error naming the
                    // field, so it is not mistaken for a missing key.
                    if (UserId == null) {
                        throw JsonErrors.unexpectedNull("UserId", "UserId", reader)
                    }
                }

                3 -> NickName =
                    this.nullableStringAdapter.fromJson(reader)
                4 -> AgentUrl = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    RID = this.intAdapter.fromJson(reader)
                    if (RID == null) {
                        throw JsonErrors.unexpectedNull("RID", "RID", reader)
                    }
                }
                6 -> TargetSource = this.nullableStringAdapter.fromJson(reader)
                7 -> ShareTarget = this.nullableStringAdapter.fromJson(reader)
                8->Content = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A key that is never seen leaves UserId or RID null, which raises a missing-property
        // error; for {"RID":3}, UserId is checked first, so the error names UserId.
        return ShopBrowData(EstateID, BrowseDate, UserId ?: throw JsonErrors.missingProperty("UserId", "UserId", reader), NickName, AgentUrl, RID
            ?: throw JsonErrors.missingProperty("RID", "RID", reader), TargetSource, ShareTarget,Content)

    }

    override fun toJson(writer: JsonWriter, data: ShopBrowData?) {
        // A null object is refused; callers that need to write null go through nullSafe(), as the
        // message says.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EstateID")
        // Null fields are passed to the writer, and its serializeNulls setting decides whether
        // their names appear.
        this.nullableStringAdapter.toJson(writer, data.EstateID)
        writer.name("BrowseDate")
        this.nullableDateTimeAdapter.toJson(writer, data.BrowseDate)
        writer.name("UserId")
        this.intAdapter.toJson(writer, data.UserId)
        writer.name("NickName")
        this.nullableStringAdapter.toJson(writer, data.NickName)
        writer.name("AgentUrl")
        this.nullableStringAdapter.toJson(writer, data.AgentUrl)
        writer.name("RID")
        this.intAdapter.toJson(writer, data.RID)
        writer.name("TargetSource")
        this.nullableStringAdapter.toJson(writer, data.TargetSource)
        writer.name("ShareTarget")
        this.nullableStringAdapter.toJson(writer, data.ShareTarget)
        writer.name("Content")
        this.nullableStringAdapter.toJson(writer, data.Content)
        writer.endObject()

    }
}
