/*
 * Converts ReportDetailReq to and from a JSON object with ReportType, ReferralId and isHidePhone,
 * each nullable. fromJson clears one mask bit per name read. If all three appeared it calls the
 * plain constructor; otherwise it uses a reflective constructor, cached in constructorRef, that
 * applies defaults to the rest. toJson always writes all three names.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonErrors

class ReportDetailReqJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDetailReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ReportType", "ReferralId",
        "isHidePhone")

    /**
     * Shared by ReportType and ReferralId; a JSON null is read as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ReportType")

    /**
     * Uses the boxed Boolean type so that isHidePhone can be JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isHidePhone")

    @Volatile
    private var constructorRef: Constructor<ReportDetailReq>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ReportDetailReq").append(')') }

    override fun fromJson(reader: JsonReader): ReportDetailReq {
        reader.beginObject()
        var reportType: String? = null
        var referralId: String? = null
        var isHidePhone: Boolean? = null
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
                    reportType = this.nullableStringAdapter.fromJson(reader)
                    // Bits 0, 1 and 2 stand for ReportType, ReferralId and isHidePhone, in
                    // constructor order. An explicit JSON null still clears the bit, so it
                    // replaces the default.
                    mask = mask and -2
                }
                1 -> {
                    referralId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    isHidePhone = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning every property was present.
        if (mask == -8) {
            return ReportDetailReq(reportType, referralId, isHidePhone)
        }

        // For example, reading only ReferralId gives mask -3, so bits 0 and 2 stay set and
        // ReportType and isHidePhone take their defaults.
        val localConstructor: Constructor<ReportDetailReq> = this.constructorRef
            ?: ReportDetailReq::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(reportType, referralId, isHidePhone, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ReportDetailReq?) {
        if (value == null) {
            // A null request is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("ReportType")
            this.nullableStringAdapter.toJson(writer, value.ReportType)
            writer.name("ReferralId")
            this.nullableStringAdapter.toJson(writer, value.ReferralId)
            writer.name("isHidePhone")
            this.nullableBooleanAdapter.toJson(writer, value.isHidePhone)
            writer.endObject()
        }
    }
}
