/*
 * Converts ProjectCouponData to and from a JSON object whose keys all start with a capital letter,
 * even where the Kotlin property starts lowercase, as with couponType and residueCount. fromJson
 * accepts keys in any order and stores each one in a local nullable slot, matched by its index in
 * options. It builds the object only after the closing brace and raises errors for required fields
 * that are absent or null. toJson writes every field in the same fixed order as options. The four
 * delegate adapters are fetched from Moshi once, at construction, and every call shares them, so
 * the adapter keeps no state between calls.
 */
package com.jalratix.fangyouquan.main.data.response

import json.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProjectCouponDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectCouponData>() {
    /**
     * The position of each name here must match the numbered branches in fromJson: index 3
     * "CouponType" fills couponType and index 7 "ResidueCount" fills residueCount. Inserting or
     * reordering a name means renumbering every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CouponId", "CouponNo", "CouponName", "CouponType", "CouponAmount", "CouponNumber", "ReceiveCount", "ResidueCount", "MaxReceiveCount", "RuleId", "EstateExtName", "ReceiveDay", "ReceiveType", "CouponState", "CouponRemark", "CouponContent")

    /**
     * This one Int adapter serves all ten Int fields; the "CouponId" argument only labels it and
     * does not restrict it to that field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "CouponId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "CouponNo")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "CouponAmount")

    /**
     * A separate nullable adapter lets a JSON null for CouponRemark or CouponContent be stored as
     * null. The other String fields instead reject null through their elvis throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "CouponRemark")

    override fun toString(): String = "GeneratedJsonAdapter(ProjectCouponData)"

    override fun fromJson(reader: JsonReader): ProjectCouponData {
        // Every slot starts as null, so after the loop a null slot means its key never appeared. A
        // key that appears twice keeps its last value.
        var couponId: Int? = null
        var couponNo: String? = null
        var couponName: String? = null
        var couponType: Int? = null
        var couponAmount: Double? = null
        var couponNumber: Int? = null
        var receiveCount: Int? = null
        var residueCount: Int? = null
        var maxReceiveCount: Int? = null
        var ruleId: Int? = null
        var estateExtName: String? = null
        var receiveDay: Int? = null
        var receiveType: Int? = null
        var couponState: Int? = null
        var couponRemark: String? = null
        var couponContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed; in
            // that case the name is still unread.
            when (reader.selectName(options)) {
                0 -> couponId =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponId", "CouponId", reader)
                1 -> couponNo = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponNo", "CouponNo", reader)
                2 -> couponName =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponName", "CouponName", reader)
                3 -> couponType =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponType", "CouponType", reader)
                4 -> couponAmount =
                    doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponAmount", "CouponAmount", reader)
                5 -> couponNumber =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponNumber", "CouponNumber", reader)
                6 -> receiveCount =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ReceiveCount", "ReceiveCount", reader)
                7 -> residueCount =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ResidueCount", "ResidueCount", reader)
                8 -> maxReceiveCount =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MaxReceiveCount", "MaxReceiveCount", reader)
                9 -> ruleId =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                10 -> estateExtName =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EstateExtName", "EstateExtName", reader)
                11 -> receiveDay =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ReceiveDay", "ReceiveDay", reader)
                12 -> receiveType =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ReceiveType", "ReceiveType", reader)
                13 -> couponState =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CouponState", "CouponState", reader)
                // With no elvis throw, an explicit null and a missing key both leave couponRemark
                // and couponContent null in the result.
                14 -> couponRemark = nullableStringAdapter.fromJson(reader)
                15 -> couponContent = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards nested objects and arrays, so an unknown entry such
                    // as "Extra":[1,2] is passed over and the loop goes on.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the closing brace, so a missing key is reported
        // only once all present keys have been read, never partway through the object.
        reader.endObject()
        // A required slot that is still null here means its key was absent, and the error built by
        // JsonErrors.missingProperty is thrown. For example, an object lacking only RuleId fails
        // even though the other fifteen keys are present.
        return ProjectCouponData(
            CouponId = couponId ?: throw JsonErrors.missingProperty("CouponId", "CouponId", reader),
            CouponNo = couponNo ?: throw JsonErrors.missingProperty("CouponNo", "CouponNo", reader),
            CouponName = couponName ?: throw JsonErrors.missingProperty("CouponName", "CouponName", reader),
            couponType = couponType ?: throw JsonErrors.missingProperty("CouponType", "CouponType", reader),
            couponAmount = couponAmount ?: throw JsonErrors.missingProperty("CouponAmount", "CouponAmount", reader),
            CouponNumber = couponNumber ?: throw JsonErrors.missingProperty("CouponNumber", "CouponNumber", reader),
            ReceiveCount = receiveCount ?: throw JsonErrors.missingProperty("ReceiveCount", "ReceiveCount", reader),
            residueCount = residueCount ?: throw JsonErrors.missingProperty("ResidueCount", "ResidueCount", reader),
            MaxReceiveCount = maxReceiveCount ?: throw JsonErrors.missingProperty("MaxReceiveCount", "MaxReceiveCount", reader),
            RuleId = ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
            EstateExtName = estateExtName ?: throw JsonErrors.missingProperty("EstateExtName", "EstateExtName", reader),
            ReceiveDay = receiveDay ?: throw JsonErrors.missingProperty("ReceiveDay", "ReceiveDay", reader),
            ReceiveType = receiveType ?: throw JsonErrors.missingProperty("ReceiveType", "ReceiveType", reader),
            couponState = couponState ?: throw JsonErrors.missingProperty("CouponState", "CouponState", reader),
            couponRemark = couponRemark,
            couponContent = couponContent,
        )
    }

    /**
     * Writes all sixteen keys in options order, so fromJson on this output rebuilds an equal
     * object. A null value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectCouponData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CouponId")
        intAdapter.toJson(writer, value_.CouponId)
        writer.name("CouponNo")
        stringAdapter.toJson(writer, value_.CouponNo)
        writer.name("CouponName")
        stringAdapter.toJson(writer, value_.CouponName)
        writer.name("CouponType")
        intAdapter.toJson(writer, value_.couponType)
        writer.name("CouponAmount")
        doubleAdapter.toJson(writer, value_.couponAmount)
        writer.name("CouponNumber")
        intAdapter.toJson(writer, value_.CouponNumber)
        writer.name("ReceiveCount")
        intAdapter.toJson(writer, value_.ReceiveCount)
        writer.name("ResidueCount")
        intAdapter.toJson(writer, value_.residueCount)
        writer.name("MaxReceiveCount")
        intAdapter.toJson(writer, value_.MaxReceiveCount)
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.RuleId)
        writer.name("EstateExtName")
        stringAdapter.toJson(writer, value_.EstateExtName)
        writer.name("ReceiveDay")
        intAdapter.toJson(writer, value_.ReceiveDay)
        writer.name("ReceiveType")
        intAdapter.toJson(writer, value_.ReceiveType)
        writer.name("CouponState")
        intAdapter.toJson(writer, value_.couponState)
        // For a null couponRemark or couponContent, the nullable adapter emits a JSON null.
        // Whether the key then appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("CouponRemark")
        nullableStringAdapter.toJson(writer, value_.couponRemark)
        writer.name("CouponContent")
        nullableStringAdapter.toJson(writer, value_.couponContent)
        writer.endObject()
    }
}
