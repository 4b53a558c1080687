/*
 * Reads and writes AuditReq JSON with Moshi. ParentId has no default, so the mask tracks only
 * FlagBelong. If FlagBelong appeared, the public constructor is used. Otherwise the cached
 * reflected defaults constructor fills in 1. A JSON null for FlagBelong throws, while a missing or
 * null ParentId becomes null.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonsupport.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class AuditReqJsonAdapter(moshi: Moshi) : JsonAdapter<AuditReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ParentId", "FlagBelong")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ParentId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "FlagBelong")

  @Volatile
  private var constructorRef: Constructor<AuditReq>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AuditReq").append(')') }

  override fun fromJson(reader: JsonReader): AuditReq {
    var ParentId: String? = null
    // The 0 is only a placeholder; when FlagBelong is absent, its mask bit stays set and the
    // defaults constructor uses 1 instead.
    var FlagBelong: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // ParentId clears no mask bit because it has no default, so its absence just leaves null.
        0 -> ParentId = nullableStringAdapter.fromJson(reader)
        1 -> {
          FlagBelong = intAdapter.fromJson(reader)
          if (FlagBelong == null) {
            throw JsonErrors.unexpectedNull("FlagBelong", "FlagBelong", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is all ones with only bit 1 cleared, meaning FlagBelong appeared; bit 0 belongs
    // to ParentId, which has no default, so its state does not matter.
    return if (mask0 == 0xfffffffd.toInt()) {
      // Every parameter with a default was present in the JSON
      AuditReq(ParentId, FlagBelong!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AuditReq> = this.constructorRef ?:
          AuditReq::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // With bit 1 still set, the constructor discards the placeholder FlagBelong and uses 1.
      localConstructor.newInstance(ParentId, FlagBelong, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuditReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ParentId")
    nullableStringAdapter.toJson(writer, value_.ParentId)

    writer.name("FlagBelong")
    intAdapter.toJson(writer, value_.FlagBelong)

    writer.endObject()
  }
}
