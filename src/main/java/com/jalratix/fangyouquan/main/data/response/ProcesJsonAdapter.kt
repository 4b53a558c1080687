/*
 * Converts Proces to and from a JSON object with fifteen keys, each optional. Reading matches each
 * key to a nullable local, skips unknown keys and builds the object after the closing brace.
 * Because every property accepts null, a missing key, a JSON null and an empty object {} all give
 * nulls rather than an error. Writing passes all fifteen values to the writer in one fixed order.
 * Two shared adapters, one for strings and one for integers, do every value conversion.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProcesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Proces>() {
    /**
     * Index order must match the when branches in fromJson. "AuditTime", "AuditTitle" and "Remark"
     * are capitalized here, but the Proces properties they fill are not.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AuditEmpId", "AuditResult",
        "AuditTarget", "AuditTime", "AuditTitle", "BillNo", "DetailUrl", "RecordId", "Remark",
        "TargetValue", "WFNo", "WFNodeNo", "WFTypeValue", "WFVersion", "WfType")

    /**
     * Looked up once and reused for all eight string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "AuditEmpId")

    /**
     * Reused for all seven integer keys; a JSON null comes back as null, which is kept.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "AuditResult")

    /**
     * Capacity 28 is the exact length: 21 for "GeneratedJsonAdapter(", 6 for the type name and 1
     * for ")".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Proces").append(')')
    }

    override fun fromJson(reader: JsonReader): Proces {
        var AuditEmpId: String? = null
        var AuditResult: Int? = null
        var AuditTarget: String? = null
        var AuditTime: String? = null
        var AuditTitle: String? = null
        var BillNo: Int? = null
        var DetailUrl: String? = null
        var RecordId: Int? = null
        var Remark: String? = null
        var TargetValue: Int? = null
        var WFNo: String? = null
        var WFNodeNo: Int? = null
        var WFTypeValue: String? = null
        var WFVersion: Int? = null
        var WfType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is exact and case-sensitive, so a key spelled "auditTime" returns -1 and is
            // skipped, leaving auditTime null; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> AuditEmpId = nullableStringAdapter.fromJson(reader)
                1 -> AuditResult = nullableIntAdapter.fromJson(reader)
                2 -> AuditTarget = nullableStringAdapter.fromJson(reader)
                3 -> AuditTime = nullableStringAdapter.fromJson(reader)
                4 -> AuditTitle = nullableStringAdapter.fromJson(reader)
                5 -> BillNo = nullableIntAdapter.fromJson(reader)
                6 -> DetailUrl = nullableStringAdapter.fromJson(reader)
                7 -> RecordId = nullableIntAdapter.fromJson(reader)
                8 -> Remark = nullableStringAdapter.fromJson(reader)
                9 -> TargetValue = nullableIntAdapter.fromJson(reader)
                10 -> WFNo = nullableStringAdapter.fromJson(reader)
                11 -> WFNodeNo = nullableIntAdapter.fromJson(reader)
                12 -> WFTypeValue = nullableStringAdapter.fromJson(reader)
                13 -> WFVersion = nullableIntAdapter.fromJson(reader)
                14 -> WfType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader at the next key,
                    // even when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No value is checked, so reading {"BillNo":5,"Extra":1} gives BillNo 5 and null in the
        // other fourteen properties.
        return Proces(
            AuditEmpId = AuditEmpId,
            AuditResult = AuditResult,
            AuditTarget = AuditTarget,
            auditTime = AuditTime,
            auditTitle = AuditTitle,
            BillNo = BillNo,
            DetailUrl = DetailUrl,
            RecordId = RecordId,
            remark = Remark,
            TargetValue = TargetValue,
            WFNo = WFNo,
            WFNodeNo = WFNodeNo,
            WFTypeValue = WFTypeValue,
            WFVersion = WFVersion,
            WfType = WfType
        )
    }

    /**
     * A null Proces is refused; its null properties still reach the writer as null values, and
     * whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Proces?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AuditEmpId")
        nullableStringAdapter.toJson(writer, value_.AuditEmpId)
        writer.name("AuditResult")
        nullableIntAdapter.toJson(writer, value_.AuditResult)
        writer.name("AuditTarget")
        nullableStringAdapter.toJson(writer, value_.AuditTarget)
        writer.name("AuditTime")
        nullableStringAdapter.toJson(writer, value_.auditTime)
        writer.name("AuditTitle")
        nullableStringAdapter.toJson(writer, value_.auditTitle)
        writer.name("BillNo")
        nullableIntAdapter.toJson(writer, value_.BillNo)
        writer.name("DetailUrl")
        nullableStringAdapter.toJson(writer, value_.DetailUrl)
        writer.name("RecordId")
        nullableIntAdapter.toJson(writer, value_.RecordId)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("TargetValue")
        nullableIntAdapter.toJson(writer, value_.TargetValue)
        writer.name("WFNo")
        nullableStringAdapter.toJson(writer, value_.WFNo)
        writer.name("WFNodeNo")
        nullableIntAdapter.toJson(writer, value_.WFNodeNo)
        writer.name("WFTypeValue")
        nullableStringAdapter.toJson(writer, value_.WFTypeValue)
        writer.name("WFVersion")
        nullableIntAdapter.toJson(writer, value_.WFVersion)
        writer.name("WfType")
        nullableIntAdapter.toJson(writer, value_.WfType)
        writer.endObject()
    }
}
