/*
 * Converts ReportDocketReq to and from a JSON object with CRId, CRIds, RuleId and RuleIds. None of
 * these may be JSON null: each read checks its result and throws with the property name. fromJson
 * clears one mask bit per name read. With all four present it calls the constructor directly;
 * otherwise it uses a cached reflective constructor that takes the mask and fills absent
 * properties with their defaults. toJson writes all four names in order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonsupport.JsonErrors

class ReportDocketReqJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDocketReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("CRId", "CRIds", "RuleId",
        "RuleIds")

    /**
     * Adapter for the primitive long; a JSON null read through it makes fromJson throw below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "CRId")

    /**
     * Shared by CRIds and RuleIds, whose elements are boxed Long.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
                    emptySet(), "CRIds")

    /**
     * RuleId is read as an Int, unlike the Long CRId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "RuleId")

    @Volatile
    private var constructorRef: Constructor<ReportDocketReq>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ReportDocketReq").append(')') }

    override fun fromJson(reader: JsonReader): ReportDocketReq {
        // These starting values only satisfy the types. If a name is absent its bit stays set, and
        // the constructor's default replaces the value.
        var cRId: Long? = 0L
        var ruleId: Int? = 0
        reader.beginObject()
        var cRIds: List<Long>? = null
        var ruleIds: List<Long>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cRId = this.longAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("CRId", "CRId", reader)
                    // Bits 0 to 3 follow the constructor order: CRId, CRIds, RuleId, RuleIds.
                    mask = mask and -2
                }
                1 -> {
                    cRIds = this.listOfLongAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("CRIds", "CRIds", reader)
                    mask = mask and -3
                }
                2 -> {
                    ruleId = this.intAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                    mask = mask and -5
                }
                3 -> {
                    ruleIds = this.listOfLongAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("RuleIds", "RuleIds", reader)
                    mask = mask and -9
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so every local got a non-null value and the casts
        // hold.
        if (mask == -16) {
            return ReportDocketReq(cRId as Long, cRIds as List<Long>, ruleId as Int, ruleIds as List<Long>)
        }

        // For example, JSON with only CRId gives mask -2, so CRIds, RuleId and RuleIds keep bits 1
        // to 3 set and get empty lists and 0.
        val localConstructor: Constructor<ReportDocketReq> = this.constructorRef
            ?: ReportDocketReq::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Absent lists are passed as null; the constructor replaces them because their bits are
        // set.
        return localConstructor.newInstance(cRId, cRIds, ruleId, ruleIds, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ReportDocketReq?) {
        // A null request is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, including zero ids and empty lists.
            writer.beginObject()
            writer.name("CRId")
            this.longAdapter.toJson(writer, value.CRId)
            writer.name("CRIds")
            this.listOfLongAdapter.toJson(writer, value.CRIds)
            writer.name("RuleId")
            this.intAdapter.toJson(writer, value.RuleId)
            writer.name("RuleIds")
            this.listOfLongAdapter.toJson(writer, value.RuleIds)
            writer.endObject()
        }
    }
}
