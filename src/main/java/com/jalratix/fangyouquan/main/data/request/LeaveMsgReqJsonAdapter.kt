/*
 * Reads and writes LeaveMsgReq under the JSON keys PageIndex and PageSize. fromJson records in
 * mask0 each key it sees. When a key is missing, it calls the Kotlin default-argument constructor
 * by reflection, so the absent value takes its declared default of 1 or 10. toJson always writes
 * both values.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LeaveMsgReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeaveMsgReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PageIndex", "PageSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "PageIndex")

  @Volatile
  private var constructorRef: Constructor<LeaveMsgReq>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("LeaveMsgReq").append(')') }

  override fun fromJson(reader: JsonReader): LeaveMsgReq {
    var PageIndex: Int? = 0
    var PageSize: Int? = 0
    // Bit 1 stands for PageIndex and bit 2 for PageSize; a set bit means that parameter still
    // needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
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
    // Reading both keys leaves 0xfffffffc. For example, {"PageIndex":3} leaves 0xfffffffe, so the
    // else branch passes 3, a placeholder 0 and the mask, and PageSize becomes 10.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return LeaveMsgReq(
        pageIndex = PageIndex as Int,
        PageSize = PageSize as Int
      )
    } else {
      // The lookup result is cached in constructorRef, so reflection runs only for the first
      // partial object.
      val localConstructor: Constructor<LeaveMsgReq> = this.constructorRef ?:
          LeaveMsgReq::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          PageIndex,
          PageSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LeaveMsgReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PageIndex")
    intAdapter.toJson(writer, value.pageIndex)
    writer.name("PageSize")
    intAdapter.toJson(writer, value.PageSize)
    writer.endObject()
  }
}
