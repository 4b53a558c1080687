/*
 * Converts VisitEntryReq to and from JSON, mapping the capitalized keys CustomerName, Mobile,
 * RuleId, StaffId and VisitTime onto the lower-case properties. fromJson records which keys
 * appeared in a bit mask. When every key was seen it calls the primary constructor. Otherwise it
 * calls Kotlin's defaults constructor through reflection, so absent fields take their declared
 * defaults. All fields are nullable, so no key is required.
 */
package com.jalratix.fangyouquan.main.data.request

import moshiutil.JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class VisitEntryReqJsonAdapter(moshi: Moshi) : JsonAdapter<VisitEntryReq>() {
    /**
     * Index 0–4 here corresponds to mask bits 0–4 cleared in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CustomerName", "Mobile", "RuleId", "StaffId", "VisitTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "CustomerName")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "RuleId")
    @Volatile
    private var constructorRef: Constructor<VisitEntryReq>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VisitEntryReq").append(')')
    }

    override fun fromJson(reader: JsonReader): VisitEntryReq {
        reader.beginObject()
        // All bits start set; each key read clears its own bit, so a set bit means that parameter
        // should use its default.
        var mask: Int = -1
        var CustomerName: String? = null
        var Mobile: String? = null
        var RuleId: Int? = null
        var StaffId: Int? = null
        var VisitTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    CustomerName = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit: an explicit null counts as present, not
                    // defaulted.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    Mobile = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    RuleId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    StaffId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    VisitTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0–4 are all cleared, so every key was present and no defaults are
        // needed.
        if (mask == 0xffffffe0.toInt()) {
            return VisitEntryReq(CustomerName, Mobile, RuleId, StaffId, VisitTime)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // This is the signature of Kotlin's defaults constructor: the five parameters, an
                // int mask, and a marker parameter.
                localConstructor = VisitEntryReq::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer::class.java, Integer::class.java, String::class.java, Integer.TYPE, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Example: with only Mobile and RuleId present, the mask is 0xfffffff9, so
            // customerName, staffId and visitTime take their defaults. The marker argument is
            // passed as null.
            return localConstructor.newInstance(CustomerName, Mobile, RuleId, StaffId, VisitTime, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VisitEntryReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, so the output always has all five
        // keys.
        writer.name("CustomerName")
        nullableStringAdapter.toJson(writer, value_.customerName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, value_.staffId)
        writer.name("VisitTime")
        nullableStringAdapter.toJson(writer, value_.visitTime)
        writer.endObject()
    }
}
