/*
 * Converts ReportCopyData to and from a JSON object with sixteen PascalCase keys, all of them
 * optional. fromJson walks the object once. It matches each key against the options table by
 * index, hands the value to a shared String or Int adapter, and builds the data class from the
 * collected locals. toJson writes the same keys in the same order. Both directions rely on the
 * options order, the when branches and the written names staying in step.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportCopyDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCopyData>() {
    /**
     * The position of each key here is the index selectName returns, so it must match its branch
     * in fromJson. For example, "RuleId" is entry 11 and lands in ruleId. A new key has to be
     * added here, as a branch, as a local and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ApplyEmpMobile", "ApplyEmpName",
        "ApplyStaffId", "ApplyEmpMobileCode", "StoreName", "ComName", "CustomerName", "EstateExtName",
        "Mobile", "MobileCode", "MobileValue", "RuleId", "VisitEmpMobile", "VisitEmpName",
        "VisitMobileCode", "VisitMobileValue")

    /**
     * One nullable String adapter serves all fourteen text fields. Because it is nullable, a JSON
     * null becomes a Kotlin null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ApplyEmpMobile")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which permits null.
     * ApplyStaffId and RuleId share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ApplyStaffId")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ReportCopyData" + ")"

    /**
     * Every local starts as null, so a key that is missing from the input, or present with null,
     * leaves that property null. If a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): ReportCopyData {
        var applyEmpMobile: String? = null
        var applyEmpName: String? = null
        var applyStaffId: Int? = null
        var applyEmpMobileCode: String? = null
        var storeName: String? = null
        var comName: String? = null
        var customerName: String? = null
        var estateExtName: String? = null
        var mobile: String? = null
        var mobileCode: String? = null
        var mobileValue: String? = null
        var ruleId: Int? = null
        var visitEmpMobile: String? = null
        var visitEmpName: String? = null
        var visitMobileCode: String? = null
        var visitMobileValue: String? = null
        // beginObject requires the next token to open an object; otherwise the reader throws
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applyEmpMobile = nullableStringAdapter.fromJson(reader)
                1 -> applyEmpName = nullableStringAdapter.fromJson(reader)
                2 -> applyStaffId = nullableIntAdapter.fromJson(reader)
                3 -> applyEmpMobileCode = nullableStringAdapter.fromJson(reader)
                4 -> storeName = nullableStringAdapter.fromJson(reader)
                5 -> comName = nullableStringAdapter.fromJson(reader)
                6 -> customerName = nullableStringAdapter.fromJson(reader)
                7 -> estateExtName = nullableStringAdapter.fromJson(reader)
                8 -> mobile = nullableStringAdapter.fromJson(reader)
                9 -> mobileCode = nullableStringAdapter.fromJson(reader)
                10 -> mobileValue = nullableStringAdapter.fromJson(reader)
                11 -> ruleId = nullableIntAdapter.fromJson(reader)
                12 -> visitEmpMobile = nullableStringAdapter.fromJson(reader)
                13 -> visitEmpName = nullableStringAdapter.fromJson(reader)
                14 -> visitMobileCode = nullableStringAdapter.fromJson(reader)
                15 -> visitMobileValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, and skipValue then consumes its whole
                    // value, including nested objects or arrays. This keeps the reader positioned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field checks are needed before construction, since every constructor
        // parameter is nullable.
        return ReportCopyData(
            applyEmpMobile = applyEmpMobile,
            applyEmpName = applyEmpName,
            applyStaffId = applyStaffId,
            applyEmpMobileCode = applyEmpMobileCode,
            storeName = storeName,
            comName = comName,
            customerName = customerName,
            estateExtName = estateExtName,
            mobile = mobile,
            mobileCode = mobileCode,
            mobileValue = mobileValue,
            ruleId = ruleId,
            visitEmpMobile = visitEmpMobile,
            visitEmpName = visitEmpName,
            visitMobileCode = visitMobileCode,
            visitMobileValue = visitMobileValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportCopyData?) {
        // This adapter refuses a null root value. Callers that may pass null must use the nullSafe
        // wrapper, which writes a JSON null itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen keys are written in options order even when a value is null. Whether those
        // null entries reach the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ApplyEmpMobile")
        nullableStringAdapter.toJson(writer, value.applyEmpMobile)
        writer.name("ApplyEmpName")
        nullableStringAdapter.toJson(writer, value.applyEmpName)
        writer.name("ApplyStaffId")
        nullableIntAdapter.toJson(writer, value.applyStaffId)
        writer.name("ApplyEmpMobileCode")
        nullableStringAdapter.toJson(writer, value.applyEmpMobileCode)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value.storeName)
        writer.name("ComName")
        nullableStringAdapter.toJson(writer, value.comName)
        writer.name("CustomerName")
        nullableStringAdapter.toJson(writer, value.customerName)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.estateExtName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, value.mobileCode)
        writer.name("MobileValue")
        nullableStringAdapter.toJson(writer, value.mobileValue)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value.ruleId)
        writer.name("VisitEmpMobile")
        nullableStringAdapter.toJson(writer, value.visitEmpMobile)
        writer.name("VisitEmpName")
        nullableStringAdapter.toJson(writer, value.visitEmpName)
        writer.name("VisitMobileCode")
        nullableStringAdapter.toJson(writer, value.visitMobileCode)
        writer.name("VisitMobileValue")
        nullableStringAdapter.toJson(writer, value.visitMobileValue)
        writer.endObject()
    }
}
