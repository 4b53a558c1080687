/*
 * Converts EstateReportRule to and from a JSON object with a single RuleIds key, and hands the
 * list itself to a Moshi list-of-Int adapter. fromJson reads keys into locals. If RuleIds was
 * present it calls the primary constructor directly; if it was absent it goes through Kotlin's
 * defaults constructor, so the declared empty-list default applies.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class EstateReportRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateReportRule>() {
    @Volatile
    private var constructorRef: Constructor<EstateReportRule>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("RuleIds")

    private val mutableListOfIntAdapter: JsonAdapter<MutableList<Int>> =
        moshi.adapter<MutableList<Int>>(
            Types.newParameterizedType(
                MutableList::class.java,
                Int::class.javaObjectType
            ), emptySet(), "RuleIds"
        )

    override fun fromJson(reader: JsonReader): EstateReportRule {
        var RuleIds: MutableList<Int>? = null
        // Each cleared bit marks a constructor parameter read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A RuleIds key that is present but set to JSON null is rejected, not replaced
                    // by the default.
                    RuleIds = mutableListOfIntAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("RuleIds", "RuleIds", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning RuleIds was read; otherwise the null local is
        // passed with mask -1, and the constructor substitutes mutableListOf().
        if (mask0 == -2) {
            return EstateReportRule(
                RuleIds = RuleIds as MutableList<Int>
            )
        }
        val localConstructor: Constructor<EstateReportRule> = this.constructorRef
            ?: EstateReportRule::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(RuleIds, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EstateReportRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleIds")
        mutableListOfIntAdapter.toJson(writer, value.RuleIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EstateReportRule)"
}
