/*
 * Turns one JSON object into a CouponData and writes a CouponData back out, using eighteen fixed
 * key names. fromJson reads keys in any order into local variables and builds the object only
 * after the whole object has been read. Ten keys are required: a JSON null for one of them throws
 * at once, and leaving one out throws after the object closes. The other eight may be null or
 * absent and then stay null. toJson writes all eighteen keys in one fixed order, and it throws if
 * given a null value instead of writing a JSON null.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only to look up the nested adapters when the object is built, and is
 * not kept afterwards.
 */
class CouponDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponData>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the indexes 0
     * to 17 in fromJson. Keys must match exactly, including capitals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CouponId", "CouponType", "CouponAmount",
        "UsedStartDate", "UsedEndDate", "RuleId", "EstateExtName",
        "CouponCardNo", "CouponCardStatus", "Remark", "ReceiveTime",
        "UsedTime", "UsedDay", "PropertyName",
        "ProvideStatus", "ProvideStatusStr", "CanProvide", "LingQuQrCodeUrl"
    )
    /**
     * This one adapter serves all five required Int keys: CouponId, CouponType, RuleId,
     * CouponCardStatus and UsedDay. The same kind of sharing applies to the string and DateTime
     * adapters below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "CouponId"
    )
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "CouponAmount")
    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "UsedStartDate")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "EstateExtName")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Remark")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "ReceiveTime")
    /**
     * Uses the boxed Integer type so that a JSON null can come back as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ProvideStatus")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "CanProvide")

    /**
     * Returns a fixed label that names the target type, for use in logs and messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CouponData)"
    }

    /**
     * Each local starts as null so that, after the loop, null means the key never appeared. The
     * required checks below depend on this.
     */
    override fun fromJson(reader: JsonReader): CouponData {
        reader.beginObject()
        var couponId: Int? = null
        var couponType: Int? = null
        var couponAmount: Double? = null
        var usedStartDate: DateTime? = null
        var usedEndDate: DateTime? = null
        var ruleId: Int? = null
        var estateExtName: String? = null
        var couponCardNo: String? = null
        var couponCardStatus: Int? = null
        var remark: String? = null
        var receiveTime: DateTime? = null
        var usedTime: DateTime? = null
        var usedDay: Int? = null
        var propertyName: String? = null
        var provideStatus: Int? = null
        var provideStatusStr: String? = null
        var canProvide: Boolean? = null
        var lingQuQrCodeUrl: String? = null

        // If a key appears twice, each read overwrites the one before, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    couponId = intAdapter.fromJson(reader)
                    // This error names the key and the reader's current path. It differs from the
                    // missing-key error thrown after the loop.
                    if (couponId == null) throw JsonErrors.unexpectedNull(
                        "CouponId",
                        "CouponId",
                        reader
                    )
                }

                1 -> {
                    couponType = intAdapter.fromJson(reader)
                    if (couponType == null) throw JsonErrors.unexpectedNull(
                        "CouponType",
                        "CouponType",
                        reader
                    )
                }

                2 -> {
                    couponAmount = doubleAdapter.fromJson(reader)
                    if (couponAmount == null) throw JsonErrors.unexpectedNull(
                        "CouponAmount",
                        "CouponAmount",
                        reader
                    )
                }

                3 -> {
                    usedStartDate = dateTimeAdapter.fromJson(reader)
                    if (usedStartDate == null) throw JsonErrors.unexpectedNull(
                        "UsedStartDate",
                        "UsedStartDate",
                        reader
                    )
                }

                4 -> {
                    usedEndDate = dateTimeAdapter.fromJson(reader)
                    if (usedEndDate == null) throw JsonErrors.unexpectedNull(
                        "UsedEndDate",
                        "UsedEndDate",
                        reader
                    )
                }

                5 -> {
                    ruleId = intAdapter.fromJson(reader)
                    if (ruleId == null) throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                }

                6 -> {
                    estateExtName = stringAdapter.fromJson(reader)
                    if (estateExtName == null) throw JsonErrors.unexpectedNull(
                        "EstateExtName",
                        "EstateExtName",
                        reader
                    )
                }

                7 -> {
                    couponCardNo = stringAdapter.fromJson(reader)
                    if (couponCardNo == null) throw JsonErrors.unexpectedNull(
                        "CouponCardNo",
                        "CouponCardNo",
                        reader
                    )
                }

                8 -> {
                    couponCardStatus = intAdapter.fromJson(reader)
                    if (couponCardStatus == null) throw JsonErrors.unexpectedNull(
                        "CouponCardStatus",
                        "CouponCardStatus",
                        reader
                    )
                }

                // Nullable keys have no check: a JSON null and a missing key both leave the field
                // null.
                9 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    receiveTime = nullableDateTimeAdapter.fromJson(reader)
                }

                11 -> {
                    usedTime = nullableDateTimeAdapter.fromJson(reader)
                }

                12 -> {
                    // UsedDay is required like the first nine keys, even though it comes after
                    // several optional ones.
                    usedDay = intAdapter.fromJson(reader)
                    if (usedDay == null) throw JsonErrors.unexpectedNull(
                        "UsedDay",
                        "UsedDay",
                        reader
                    )
                }

                13 -> {
                    propertyName = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    // ProvideStatus is the only optional Int, and it uses the boxed adapter
                    // instead of intAdapter.
                    provideStatus = nullableIntAdapter.fromJson(reader)
                }

                15 -> {
                    provideStatusStr = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    canProvide = nullableBooleanAdapter.fromJson(reader)
                }

                17 -> {
                    lingQuQrCodeUrl = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys give -1. Both the name and its whole value, including nested
                    // objects or arrays, are skipped. For example, {"CouponId":5,"Foo":{"a":1}}
                    // skips Foo and keeps reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys can only be checked for absence once the whole object has been read,
        // because keys may come in any order.
        reader.endObject()
        // With {"CouponId":5} alone, this check passes and the next one throws, because CouponType
        // was never set.
        if (couponId == null) throw JsonErrors.missingProperty("CouponId", "CouponId", reader)
        if (couponType == null) throw JsonErrors.missingProperty("CouponType", "CouponType", reader)
        if (couponAmount == null) throw JsonErrors.missingProperty(
            "CouponAmount",
            "CouponAmount",
            reader
        )
        if (usedStartDate == null) throw JsonErrors.missingProperty(
            "UsedStartDate",
            "UsedStartDate",
            reader
        )
        if (usedEndDate == null) throw JsonErrors.missingProperty(
            "UsedEndDate",
            "UsedEndDate",
            reader
        )
        if (ruleId == null) throw JsonErrors.missingProperty("RuleId", "RuleId", reader)
        if (estateExtName == null) throw JsonErrors.missingProperty(
            "EstateExtName",
            "EstateExtName",
            reader
        )
        if (couponCardNo == null) throw JsonErrors.missingProperty(
            "CouponCardNo",
            "CouponCardNo",
            reader
        )
        if (couponCardStatus == null) throw JsonErrors.missingProperty(
            "CouponCardStatus",
            "CouponCardStatus",
            reader
        )
        if (usedDay == null) throw JsonErrors.missingProperty("UsedDay", "UsedDay", reader)

        // Arguments are positional and must follow CouponData's constructor order. By this point,
        // smart casts have made the ten required locals non-null.
        return CouponData(
            couponId,
            couponType,
            couponAmount,
            usedStartDate,
            usedEndDate,
            ruleId,
            estateExtName,
            couponCardNo,
            couponCardStatus,
            remark,
            receiveTime,
            usedTime,
            usedDay,
            propertyName,
            provideStatus,
            provideStatusStr,
            canProvide,
            lingQuQrCodeUrl
        )
    }

    /**
     * Writes every key even when its value is null. Whether a null entry shows up in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CouponData?) {
        if (value_ == null) {
            // A null here is refused. Callers that need a JSON null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so a read followed by a write
        // keeps the layout steady.
        writer.beginObject()
        writer.name("CouponId")
        intAdapter.toJson(writer, value_.couponId)
        writer.name("CouponType")
        intAdapter.toJson(writer, value_.couponType)
        writer.name("CouponAmount")
        doubleAdapter.toJson(writer, value_.couponAmount)
        writer.name("UsedStartDate")
        dateTimeAdapter.toJson(writer, value_.usedStartDate)
        writer.name("UsedEndDate")
        dateTimeAdapter.toJson(writer, value_.usedEndDate)
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.ruleId)
        writer.name("EstateExtName")
        stringAdapter.toJson(writer, value_.estateExtName)
        writer.name("CouponCardNo")
        stringAdapter.toJson(writer, value_.couponCardNo)
        writer.name("CouponCardStatus")
        intAdapter.toJson(writer, value_.couponCardStatus)
        writer.name("Remark")
        // The nullable adapters write a JSON null instead of throwing when the field is null.
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("ReceiveTime")
        nullableDateTimeAdapter.toJson(writer, value_.receiveTime)
        writer.name("UsedTime")
        nullableDateTimeAdapter.toJson(writer, value_.usedTime)
        writer.name("UsedDay")
        intAdapter.toJson(writer, value_.usedDay)
        writer.name("PropertyName")
        nullableStringAdapter.toJson(writer, value_.propertyName)
        writer.name("ProvideStatus")
        nullableIntAdapter.toJson(writer, value_.provideStatus)
        writer.name("ProvideStatusStr")
        nullableStringAdapter.toJson(writer, value_.provideStatusStr)
        writer.name("CanProvide")
        nullableBooleanAdapter.toJson(writer, value_.canProvide)
        writer.name("LingQuQrCodeUrl")
        nullableStringAdapter.toJson(writer, value_.lingQuQrCodeUrl)
        // Closes the object that beginObject opened. Every name above must have had a value
        // written before this call.
        writer.endObject()
    }
}
