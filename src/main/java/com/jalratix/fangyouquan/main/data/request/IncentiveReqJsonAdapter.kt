/*
 * Maps IncentiveReq to and from JSON, where the keys SearchKey, PageIndex and TagName are
 * capitalized versions of the lowercase property names. fromJson records in a bitmask which of the
 * four defaulted keys were present. When all four were present it calls the primary constructor.
 * Otherwise it calls the Kotlin synthetic defaults constructor through reflection, so that the
 * data class supplies its own defaults for the keys that were absent. That constructor is looked
 * up once and cached in a field shared by all calls. toJson always writes all five keys, including
 * a null SearchKey.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class IncentiveReqJsonAdapter(moshi: Moshi) : JsonAdapter<IncentiveReq>() {
    /**
     * Each index in this list chooses a branch in fromJson, so the order of the names must match
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "SearchKey",
            "PageIndex", "PageSize", "TagName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "RuleId")
    /**
     * SearchKey may be null, but TagName uses the non-null adapter, so a JSON null for TagName
     * throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "SearchKey")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "TagName")
    /**
     * If two threads race here, each may look up the constructor, and either result works, so no
     * lock is needed.
     */
    @Volatile
    private var constructorRef: Constructor<IncentiveReq>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("IncentiveReq").append(')') }

    override fun fromJson(reader: JsonReader): IncentiveReq {
        reader.beginObject()
        var RuleId: Int? = null
        var SearchKey: String? = null
        // These zeros never reach the object: when a key is absent its mask bit stays set and the
        // constructor uses the class default (1 or 10) instead.
        var PageIndex: Int? = 0
        var PageSize: Int? = 0
        var TagName: String? = null
        // Bit n set means parameter n takes its default. Bits 1 to 4 are searchKey through
        // tagName. Bit 0 is never cleared because RuleId has no default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> RuleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId",
                    "RuleId", reader)
                1 -> {
                    SearchKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex",
                        "PageIndex", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize",
                        "PageSize", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    TagName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("TagName",
                        "TagName", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2, 4, 8 and 16 cleared is -1 and not 30, which is -31, so this branch runs
        // only when all four optional keys were read.
        if (mask0 == -31) {
            return IncentiveReq(
                RuleId = RuleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId",
                    reader),
                searchKey = SearchKey,
                pageIndex = PageIndex as Int,
                PageSize = PageSize as Int,
                tagName = TagName as String
                 )
        } else {
            val localConstructor = constructorRef
            val constructor: Constructor<IncentiveReq> = if (localConstructor == null) {
                // The signature is the five property types, then one Int mask, then the marker
                // type, which is the shape Kotlin gives the defaults constructor of a
                // five-parameter class.
                val newConstructor = IncentiveReq::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java, Int::class.java, Int::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // For example, {"RuleId":5} leaves every bit set, so this call gives searchKey null,
            // pageIndex 1, PageSize 10 and tagName "". The bit for RuleId is ignored because that
            // parameter has no default.
            return constructor.newInstance(
                    RuleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                    SearchKey,
                    PageIndex,
                    PageSize,
                    TagName,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncentiveReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.RuleId)
        writer.name("SearchKey")
        nullableStringAdapter.toJson(writer, value_.searchKey)
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.pageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.name("TagName")
        stringAdapter.toJson(writer, value_.tagName)
        writer.endObject()
    }
}
