/*
 * Converts JumpCommissionData to and from a JSON object with ten keys. Most keys equal the
 * property names, but BonusAmount and CommssionText map to bonusAmount and commssionText. The
 * "Commssion" keys match only as spelt. fromJson reads the object in one pass and dispatches each
 * recognised key by its option index to one of four shared nullable adapters. It skips other keys
 * and leaves absent fields null. toJson writes the same ten keys in option order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JumpCommissionDataJsonAdapter(moshi: Moshi) : JsonAdapter<JumpCommissionData>() {
    /**
     * Index i in this list is branch i in fromJson (0 SettlementMode to 9 JumpContent); the two
     * must change together, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SettlementMode", "CommssionAmount", "CommssionPercent", "BonusAmount", "EstTypes", "MaxJumpPoint", "HisCommissionRemark", "IsHaveJump", "CommssionText", "JumpContent")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "SettlementMode")
    /**
     * One boxed Double adapter serves CommssionAmount, CommssionPercent and MaxJumpPoint, even
     * though only the first is named here.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "CommssionAmount")
    /**
     * Shared by all five String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "BonusAmount")
    /**
     * A boxed Boolean lets IsHaveJump stay null when the key holds JSON null, which is distinct
     * from false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsHaveJump")
    /**
     * 40 is the exact length of the result: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JumpCommissionData").append(')')
    }

    override fun fromJson(reader: JsonReader): JumpCommissionData {
        var settlementMode: Int? = null
        var commssionAmount: Double? = null
        var commssionPercent: Double? = null
        var bonusAmount: String? = null
        var estTypes: String? = null
        var maxJumpPoint: Double? = null
        var hisCommissionRemark: String? = null
        var isHaveJump: Boolean? = null
        var commssionText: String? = null
        var jumpContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. -1 means the key is not in options, so
            // both name and value are skipped, which consumes any nested content.
            when (reader.selectName(options)) {
                0 -> {
                    settlementMode = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    commssionAmount = nullableDoubleAdapter.fromJson(reader)
                }
                2 -> {
                    commssionPercent = nullableDoubleAdapter.fromJson(reader)
                }
                3 -> {
                    bonusAmount = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    estTypes = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    maxJumpPoint = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    hisCommissionRemark = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    isHaveJump = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    commssionText = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    jumpContent = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace; the constructor then gets null for every key never
        // seen, so {"IsHaveJump":true} sets only IsHaveJump.
        reader.endObject()
        return JumpCommissionData(
            SettlementMode = settlementMode,
            CommssionAmount = commssionAmount,
            CommssionPercent = commssionPercent,
            bonusAmount = bonusAmount,
            EstTypes = estTypes,
            MaxJumpPoint = maxJumpPoint,
            HisCommissionRemark = hisCommissionRemark,
            IsHaveJump = isHaveJump,
            commssionText = commssionText,
            JumpContent = jumpContent
        )
    }

    override fun toJson(writer: JsonWriter, value: JumpCommissionData?) {
        // A null record throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are always written; a null value is kept or dropped together with its name
        // according to the writer's serializeNulls setting.
        writer.name("SettlementMode")
        nullableIntAdapter.toJson(writer, value.SettlementMode)
        writer.name("CommssionAmount")
        nullableDoubleAdapter.toJson(writer, value.CommssionAmount)
        writer.name("CommssionPercent")
        nullableDoubleAdapter.toJson(writer, value.CommssionPercent)
        writer.name("BonusAmount")
        nullableStringAdapter.toJson(writer, value.bonusAmount)
        writer.name("EstTypes")
        nullableStringAdapter.toJson(writer, value.EstTypes)
        writer.name("MaxJumpPoint")
        nullableDoubleAdapter.toJson(writer, value.MaxJumpPoint)
        writer.name("HisCommissionRemark")
        nullableStringAdapter.toJson(writer, value.HisCommissionRemark)
        writer.name("IsHaveJump")
        nullableBooleanAdapter.toJson(writer, value.IsHaveJump)
        writer.name("CommssionText")
        nullableStringAdapter.toJson(writer, value.commssionText)
        writer.name("JumpContent")
        nullableStringAdapter.toJson(writer, value.JumpContent)
        writer.endObject()
    }
}
