/*
 * Reads and writes RecommendRoutReq as a JSON object keyed RuleId and IsShowAllRule. fromJson
 * records in a bit mask which keys appeared. If both appeared it calls the primary constructor.
 * Otherwise it passes the mask to the defaults constructor, which is found once by reflection and
 * cached in constructorRef, so absent keys take the class defaults. toJson writes both keys in
 * that order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RecommendRoutReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendRoutReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId",
        "IsShowAllRule")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "RuleId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsShowAllRule")

    /**
     * Filled on first need. Concurrent first calls may each look it up, and either stores an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendRoutReq>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RecommendRoutReq").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendRoutReq {
        var ruleId: Int? = null
        var isShowAllRule: Boolean? = null
        // All bits start set. Bit 1 stands for RuleId and bit 2 for IsShowAllRule, and each bit is
        // cleared when its key is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    isShowAllRule = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with the two low bits cleared, meaning both keys were seen. With only
        // RuleId present the mask is 0xfffffffe, so the else branch runs and IsShowAllRule gets
        // its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RecommendRoutReq(
                ruleId = ruleId,
                IsShowAllRule = isShowAllRule
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RecommendRoutReq> = this.constructorRef ?:
                    RecommendRoutReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the set mask bits tell the
            // constructor which arguments to replace with defaults.
            localConstructor.newInstance(
                ruleId,
                isShowAllRule,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, req: RecommendRoutReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, req.ruleId)
        writer.name("IsShowAllRule")
        nullableBooleanAdapter.toJson(writer, req.IsShowAllRule)
        writer.endObject()
    }
}
