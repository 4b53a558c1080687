/*
 * Converts CopyReportReq to and from JSON objects with the single key Content, passing the string
 * value to Moshi's nullable String adapter. fromJson records in a bit mask whether Content
 * appeared. It then builds the object with the plain constructor, or, when the key was absent,
 * with a default-argument constructor that it looks up by reflection and caches after first use.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CopyReportReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CopyReportReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "Content"
  )

  @Volatile
  private var constructorRef: Constructor<CopyReportReq>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CopyReportReq").append(')') }

  override fun fromJson(reader: JsonReader): CopyReportReq {
    var Content: String? = null

    // All bits set means the defaultable parameter is still unset. Reading Content clears bit 0,
    // so {"Content":"x"} gives 0xfffffffe and {} leaves -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          Content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      CopyReportReq(
          Content = Content
      )
    } else {
      // With bit 0 still set, the synthetic constructor substitutes Content's declared default.
      // The reflective lookup is stored in the volatile field so later calls skip it.
      @Suppress("NON_MUTABLE_CALL_FOR_BUILDER_WITH_CONSTRUCTOR")
      val localConstructor: Constructor<CopyReportReq> =
          this.constructorRef ?: CopyReportReq::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          Content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: CopyReportReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Content")
    nullableStringAdapter.toJson(writer, value.Content)
    writer.endObject()
  }
}
