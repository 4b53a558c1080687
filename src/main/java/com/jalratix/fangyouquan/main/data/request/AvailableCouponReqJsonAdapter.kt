/*
 * Moshi adapter for AvailableCouponReq. fromJson clears one mask bit for each defaulted field it
 * reads. It rejects JSON null for RuleId, IsAppRule and CouponType. A missing RuleId fails with a
 * missing-property error only after the whole object is consumed. With all three defaulted fields
 * present, it uses the public constructor. Otherwise the cached reflected defaults constructor
 * supplies true, 0 or null for the missing fields. toJson writes all four fields.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonsupport.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class AvailableCouponReqJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableCouponReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "IsAppRule",
      "CouponType", "SearchKey")

  /**
   * Shared by RuleId and CouponType, which are both non-null Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "RuleId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "IsAppRule")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "SearchKey")

  @Volatile
  private var constructorRef: Constructor<AvailableCouponReq>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AvailableCouponReq").append(')') }

  override fun fromJson(reader: JsonReader): AvailableCouponReq {
    // RuleId starts null so that its absence can be detected. The false and 0 placeholders below
    // are replaced by the declared defaults whenever their mask bits stay set.
    var RuleId: Int? = null
    var IsAppRule: Boolean? = false
    var CouponType: Int? = 0
    var SearchKey: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // RuleId clears no mask bit because it has no default; whether it is present is checked
          // after the object ends.
          RuleId = intAdapter.fromJson(reader)
          if (RuleId == null) {
            throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
          }
        }
        1 -> {
          IsAppRule = booleanAdapter.fromJson(reader)
          if (IsAppRule == null) {
            throw JsonErrors.unexpectedNull("IsAppRule", "IsAppRule", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          CouponType = intAdapter.fromJson(reader)
          if (CouponType == null) {
            throw JsonErrors.unexpectedNull("CouponType", "CouponType", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          SearchKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 keeps bit 0 (RuleId, which has no default) and has bits 1 to 3 cleared. Example:
    // {"RuleId":5} leaves the mask at -1, so the reflective path builds RuleId 5, IsAppRule true,
    // CouponType 0 and SearchKey null.
    if (mask0 == 0xfffffff1.toInt()) {
      // Every parameter with a default was present in the JSON
      if (RuleId == null) {
        throw JsonErrors.missingProperty("RuleId", "RuleId", reader)
      }

      return AvailableCouponReq(RuleId, IsAppRule!!, CouponType!!, SearchKey)
    }

    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AvailableCouponReq> = this.constructorRef ?:
        AvailableCouponReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        .also { this.constructorRef = it }
    // This check must come before newInstance, because a null RuleId cannot be passed to the
    // constructor's primitive Int parameter.
    if (RuleId == null) {
      throw JsonErrors.missingProperty("RuleId", "RuleId", reader)
    }

    // The mask tells the constructor which of IsAppRule, CouponType and SearchKey to replace with
    // defaults; the final null fills the marker slot.
    return localConstructor.newInstance(RuleId, IsAppRule, CouponType, SearchKey, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AvailableCouponReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.RuleId)

    writer.name("IsAppRule")
    booleanAdapter.toJson(writer, value_.IsAppRule)

    writer.name("CouponType")
    intAdapter.toJson(writer, value_.CouponType)

    writer.name("SearchKey")
    nullableStringAdapter.toJson(writer, value_.SearchKey)

    writer.endObject()
  }
}
