/*
 * Converts a PrepaymentPlan to and from a JSON object with capitalised keys, using Moshi's
 * streaming reader and writer. fromJson reads the object once and stores each matched value in a
 * local variable. It builds the plan only after the object is closed, so a missing required key is
 * reported at the end. StartDate, EndDate and PaymentTarget are required, and the five string
 * fields may be null or absent. toJson writes all eight keys back in one fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors.missingProperty
import bg.JsonErrors.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrepaymentPlanJsonAdapter(moshi: Moshi) : JsonAdapter<PrepaymentPlan>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep the same order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StartDate", "EndDate",
            "PaymentTarget", "PaymentPointStr", "CashPaymentPointStr", "InternalCostStr",
            "CashInternalCostStr", "Remark")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "StartDate")

    /**
     * A JSON null or non-numeric value for PaymentTarget fails instead of becoming zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "PaymentTarget")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class
            .java, emptySet(), "PaymentPointStr")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("PrepaymentPlan").append(')') }

    override fun fromJson(reader: JsonReader): PrepaymentPlan {
        var startDate: String? = null
        var endDate: String? = null
        var paymentTarget: Int? = null
        var paymentPointStr: String? = null
        var cashPaymentPointStr: String? = null
        var internalCostStr: String? = null
        var cashInternalCostStr: String? = null
        var remark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with an explicit null fails here at once; a key that never appears
                // leaves the local null, and missingProperty catches it after the loop.
                0 -> startDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("StartDate",
                        "StartDate", reader)
                1 -> endDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("EndDate",
                        "EndDate", reader)
                2 -> paymentTarget = intAdapter.fromJson(reader) ?: throw unexpectedNull("PaymentTarget", "PaymentTarget", reader)
                // Optional fields treat null and absence alike: both leave the property null.
                3 -> paymentPointStr = nullableStringAdapter.fromJson(reader)
                4 -> cashPaymentPointStr = nullableStringAdapter.fromJson(reader)
                5 -> internalCostStr = nullableStringAdapter.fromJson(reader)
                6 -> cashInternalCostStr = nullableStringAdapter.fromJson(reader)
                7 -> remark = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"StartDate":"a","EndDate":"b"} reaches here with paymentTarget null and
        // throws missingProperty for PaymentTarget; the optional fields pass through unchecked.
        return PrepaymentPlan(
                startDate = startDate ?: throw missingProperty("StartDate", "StartDate", reader),
                endDate = endDate ?: throw missingProperty("EndDate", "EndDate", reader),
                paymentTarget = paymentTarget ?: throw missingProperty("PaymentTarget", "PaymentTarget", reader),
                paymentPointStr = paymentPointStr,
                cashPaymentPointStr = cashPaymentPointStr,
                internalCostStr = internalCostStr,
                cashInternalCostStr = cashInternalCostStr,
                remark = remark
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrepaymentPlan?) {
        // Only non-null plans are accepted; callers that may hold null must use this adapter's
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StartDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("EndDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("PaymentTarget")
        intAdapter.toJson(writer, value_.paymentTarget)
        writer.name("PaymentPointStr")
        // Whether a null optional field is written as null or dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.paymentPointStr)
        writer.name("CashPaymentPointStr")
        nullableStringAdapter.toJson(writer, value_.cashPaymentPointStr)
        writer.name("InternalCostStr")
        nullableStringAdapter.toJson(writer, value_.internalCostStr)
        writer.name("CashInternalCostStr")
        nullableStringAdapter.toJson(writer, value_.cashInternalCostStr)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.endObject()
    }
}
